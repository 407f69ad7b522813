package com.cylerex.skradio.activities

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.cylerex.skradio.viewModel.ColorTheme

/**
 * Top-bar navigation button that closes the activity.
 */
@Composable
fun renderTopBar(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
        IconButton(
            FinishActivityAction(activity)
        ) {
            BackIcon(activity, colorTheme)
        }
}
