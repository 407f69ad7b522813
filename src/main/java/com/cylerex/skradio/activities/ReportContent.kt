package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable

import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.RadioDescription

@Composable
fun ReportContent(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
            // The radio comes from the activity's view model; its description state recomposes
            // the description.
            RadioDescription(activity.radioViewModel2, colorTheme)
}
