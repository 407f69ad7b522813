package com.cylerex.skradio.activities

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylerex.skradio.viewModel.ColorTheme

/**
 * Toolbar action that toggles the favourite flag of the current radio.
 */
@Composable
fun renderFavouriteButton(
    dialogShownState: MutableState<Boolean>,
    activity: RadioInfoActivity,
    radioName: String,
    isFavourite: Boolean,
    colorTheme: ColorTheme
) {
        // Hidden while the flag is raised
        if (!dialogShownState.value) {
            // The icon and its accessibility label follow the favourite state after each toggle.
            IconButton(
                ShowFavouriteToast(activity, radioName)
            ) {
                FavouriteIcon(activity, isFavourite, colorTheme)
            }
        }
}
