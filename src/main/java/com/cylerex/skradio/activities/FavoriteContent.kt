package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable

import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.RadioName

@Composable
fun FavoriteContent(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
            // The radio comes from the activity's view model; its name state recomposes this name.
            RadioName(activity.radioViewModel2, colorTheme)
}
