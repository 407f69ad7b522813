package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import app.radio3.RadioStation
import com.cylerex.skradio.viewModel.ColorTheme
import app.radioinfo.SimilarRadios

/**
 * Composable body for the similar-radios section; a tap on a station hands it to onSelected.
 */
@Composable
fun SimilarRadiosList(
    similarRadios: List<RadioStation>,
    colorTheme: ColorTheme,
    onSelected: (RadioStation) -> Unit
) {
        SimilarRadios(
            similarRadios,
            onSelected,
            colorTheme
        )
}
