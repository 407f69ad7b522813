package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.CategoryTitle

@Composable
fun RequestTitleContent(
    colorTheme: ColorTheme
) {
            // Draws the request heading with the current theme.
            CategoryTitle(
                stringResource(R.string.radio_info_request),
                colorTheme
            )
}
