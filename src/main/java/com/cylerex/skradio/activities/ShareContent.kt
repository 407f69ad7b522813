package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable

import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.Genres

@Composable
fun ShareContent(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
            // The radio comes from the activity's view model; its genre state recomposes the genres.
            Genres(activity.radioViewModel2, colorTheme)
}
