package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R

import com.cylerex.skradio.model.Social
import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.CategoryTitle
import app.radioinfo.Socials

@Composable
fun SocialsContent(
    socials: List<Social>,
    colorTheme: ColorTheme
) {

            // With an empty socials list neither the title nor the list is drawn, so no empty
            // heading appears.
            if (!socials.isEmpty()) {
                CategoryTitle(
                    stringResource(R.string.socials),
                    colorTheme
                )
                Socials(
                    socials,
                    colorTheme
                )
            }
}
