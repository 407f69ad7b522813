package com.cylerex.skradio.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import app.radioinfo.RadioInfoItem

import app.radio2.Placeholders

@Composable
fun StreamRowContent(
    isStreamMissing: Boolean,
    streamUrl: String,
    activity: RadioInfoActivity,
    colorTheme: ColorTheme
) {
            // Hidden only by the missing flag, not by the URL text. A tap asks with the
            // leaving-app dialog texts and then opens the stream URL in an external app through
            // ACTION_VIEW. A long press copies the URL and shows a copied toast.
            if (!isStreamMissing) {
                RadioInfoItem(
                    stringResource(R.string.stream_address),
                    streamUrl,
                    onClick = {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl)))
                    },
                    onLongClick = {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", streamUrl)
                        clipboard.setPrimaryClip(clip)
                        Placeholders.showToast(
                            activity,
                            activity.getString(R.string.value_copied)
                        )
                    },
                    valueText = stringResource(R.string.leaving_app_title),
                    secondaryText = stringResource(
                        R.string.leaving_app_description
                    ),
                    theme = colorTheme
                )
            }
}
