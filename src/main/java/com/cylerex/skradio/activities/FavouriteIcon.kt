package com.cylerex.skradio.activities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import com.cylerex.skradio.viewModel.primary

/**
 * Icon whose image and accessibility text both follow the favourite state.
 */
@Composable
fun FavouriteIcon(
    activity: RadioInfoActivity,
    isFavourite: Boolean,
    colorTheme: ColorTheme
) {
        // The filled icon marks a favourite and the outlined icon marks a non-favourite.
        val icon = if (isFavourite) {
            Icons.Filled.Favorite
        } else {
            Icons.Filled.FavoriteBorder
        }
        Icon(
            icon,
            activity.getString(
                if (isFavourite) {
                    R.string.accessibility_remove_favourite_radio
                } else {
                    R.string.accessibility_add_favourite_radio
                }
            ),
            tint = colorTheme.primary
        )
}
