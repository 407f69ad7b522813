package com.cylerex.skradio.activities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import com.cylerex.skradio.viewModel.primary

/**
 * Share glyph tinted with the theme's icon colour.
 */
@Composable
fun ShareIcon(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
        // The label from getString serves as the icon's accessibility description.
        Icon(
            Icons.Filled.Share,
            activity.getString(R.string.share),
            tint = colorTheme.primary
        )
}
