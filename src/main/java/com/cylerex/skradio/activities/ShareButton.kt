package com.cylerex.skradio.activities

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylerex.skradio.viewModel.ColorTheme

/**
 * Toolbar share action, hidden while the flag is raised.
 */
@Composable
fun renderShareButton(
    dialogShownState: MutableState<Boolean>,
    activity: RadioInfoActivity,
    radioName: String,
    colorTheme: ColorTheme
) {
        // Hidden while the flag is raised
        if (!dialogShownState.value) {
            IconButton(
                ShareRadioAction(activity, radioName)
            ) {
                ShareIcon(activity, colorTheme)
            }
        }
}
