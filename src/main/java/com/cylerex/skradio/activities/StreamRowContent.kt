/*
 * Shows the radio's stream address as a row with two actions: viewing the address in another app
 * and copying it. The missing-stream flag decides whether the row exists at all. The URL state is
 * read for the displayed text and again inside each click handler. Dialog texts about leaving the
 * app are passed to RadioInfoItem along with the actions.
 */
package com.cylerex.skradio.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import radioinfo.RadioInfoItem

import app.radio2.Placeholders

private class StreamRowContent(
    private val isStreamMissing: State<Boolean>,
    private val streamUrl: State<String>,
    private val activity: RadioInfoActivity,
    private val colorTheme: State<ColorTheme>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1088344331, changed, -1,
                    "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:225)")
            }
            // When the flag is set, no row and no placeholder are drawn.
            if (!isStreamMissing.value) {
                // The click handlers read the URL state when invoked, not when composed. The left
                // one sends the current value to the system in an ACTION_VIEW intent. The right
                // one puts it on the clipboard as plain text labelled "text", then calls
                // Placeholders.showToast with the value_copied string.
                RadioInfoItem(
                    stringResource(R.string.stream_address),
                    streamUrl.value,
                    leftOnClick = {
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(streamUrl.value)))
                    },
                    rightOnClick = {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", streamUrl.value)
                        clipboard.setPrimaryClip(clip)
                        Placeholders.showToast(
                            activity,
                            activity.getString(R.string.value_copied)
                        )
                    },
                    leftTitleDialog = stringResource(R.string.leaving_app_title),
                    leftDescriptionDialog = stringResource(
                        R.string.leaving_app_description
                    ),
                    colorTheme = colorTheme.value
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
