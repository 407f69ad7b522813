package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable

import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.RadioImage

@Composable
fun ProfileContent(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
            // The radio is read from the activity's view model, whose state recomposes the image.
            RadioImage(
                activity.radioViewModel2,
                colorTheme
            )
}
