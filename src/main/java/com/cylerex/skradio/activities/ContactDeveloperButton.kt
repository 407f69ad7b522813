package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import app.radioinfo.RadioInfoItem

/**
 * Row that opens an email to the developer about the current radio.
 */
@Composable
fun ContactDeveloperButton(
    activity: RadioInfoActivity,
    radioName: String,
    colorTheme: ColorTheme
) {
        // The label is resolved through the composition so it follows resource changes; the
        // action builds the email when clicked.
        RadioInfoItem(
            stringResource(R.string.contact_developer),
            null,
            SendDeveloperEmailAction(activity, radioName),
            null,
            null,
            null,
            colorTheme
        )
}
