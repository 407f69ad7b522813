package com.cylerex.skradio.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylerex.skradio.viewModel.SourceMode
import app.radioinfo.AdBanner
import app.radioinfo.FakeBanner

/**
 * Picks the banner content from the source mode given by the activity.
 */
@Composable
fun renderByViewState(
    source: SourceMode,
    activity: RadioInfoActivity
) {
        // Each branch is its own group, so switching mode replaces the previous subtree instead
        // of reusing its slots.
        when (source) {
            SourceMode.REAL -> {
                AdBanner(
                    activity,
                    activity.adBanner
                )
            }
            SourceMode.FAKE -> {
                FakeBanner(
                    activity,
                    activity.adsViewModel
                )
            }
            SourceMode.NONE -> {
                // Zero-sized placeholder instead of a banner
                Box(
                    Modifier.size(0.dp)
                )
            }
        }
}
