package com.cylerex.skradio.activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.BarItemClickable

@Composable
fun RadioPositionContent(
    activity: RadioInfoActivity,
    isPositionAvailable: Boolean,
    position: Int,
    colorTheme: ColorTheme
) {

            // The position bar shows only when a position is available and above zero; otherwise a
            // 50 dp spacer keeps the layout height steady.
            if (isPositionAvailable && position > 0) {
                // Shown as position over the number of stations, e.g. position 3 of 12 stations
                // gives "3/12".
                val positionValue = "${position}/${(activity.radioViewModel.radios).size}"
                BarItemClickable(
                    // icon taken from the material icons library
                    Icons.AutoMirrored.Filled.List,
                    positionValue,
                    stringResource(R.string.radio_position),
                    stringResource(R.string.radio_position),
                    stringResource(R.string.position_description),
                    LogPositionDialogDisplayed(activity),
                    colorTheme
                )
            } else {
                Spacer(Modifier.height(50.dp))
            }
}
