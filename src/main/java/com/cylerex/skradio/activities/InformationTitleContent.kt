package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.CategoryTitle

@Composable
fun InformationTitleContent(
    colorTheme: ColorTheme
) {
            // Draws the information heading with the current theme.
            CategoryTitle(
                stringResource(R.string.information_about_radio),
                colorTheme
            )
}
