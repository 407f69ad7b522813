package com.cylerex.skradio.activities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import com.cylerex.skradio.viewModel.primary

/**
 * Back arrow icon tinted with the current theme's icon colour.
 */
@Composable
fun BackIcon(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
        // Content of the top-bar button; the label from getString is used as the accessibility
        // description.
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            activity.getString(R.string.back),
            tint = colorTheme.primary
        )
}
