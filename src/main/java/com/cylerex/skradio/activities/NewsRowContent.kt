package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable

import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.RadioNews

@Composable
fun NewsRowContent(
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
            // Each click on the news row logs a "radionews_clicked" analytics event through the
            // activity.
            RadioNews(
                activity.radioViewModel2,
                onClick = {
                    activity.bannerAd.logEvent(activity, "radionews_clicked")
                },
                colorTheme
            )
}
