package com.cylerex.skradio.activities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import app.radioinfo.BarItemClickable

/**
 * Verified badge shown only for verified radios; tapping it opens an explanation.
 */
@Composable
fun renderVerifiedDialog(
    isVerified: Boolean,
    colorTheme: ColorTheme,
    activity: RadioInfoActivity
) {
        // Unverified radios emit nothing here, so no space is reserved for the badge.
        if (isVerified) {
            val text = stringResource(R.string.verified)
            val icon = Icons.Outlined.CheckCircle
            val title = stringResource(R.string.verified_title)
            val description = stringResource(R.string.verified_description)
            // The click callback logs the display of the verified dialog; the title and
            // description are resolved during composition.
            BarItemClickable(
                icon,
                text,
                null,
                title,
                description,
                LogVerifiedDialogDisplayed(activity),
                colorTheme
            )
        }
}
