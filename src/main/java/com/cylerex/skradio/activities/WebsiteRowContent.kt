/*
 * Shows the radio's website as a row that either opens the page in WebViewActivity or copies the
 * address. A blank website state hides the row. Otherwise the current URL and radio name are read
 * on click and sent to WebViewActivity as intent extras. Unlike the stream row, no leaving-app
 * dialog texts are passed.
 */
package com.cylerex.skradio.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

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

private class WebsiteRowContent(
    private val websiteUrl: State<String>,
    private val activity: RadioInfoActivity,
    private val radioName: State<String>,
    private val colorTheme: State<ColorTheme>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(180325748, changed, -1,
                    "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:207)")
            }

            // isNotBlank treats an empty or whitespace-only URL as absent, so "  " draws nothing.
            if (websiteUrl.value.isNotBlank()) {
                // Left click starts WebViewActivity with the URL under "extra_url" and the radio
                // name under "extra_radio_name", both read at click time, so the receiving
                // activity has to use these same keys. Right click copies the URL the same way as
                // the stream row.
                RadioInfoItem(
                    stringResource(R.string.website),
                    websiteUrl.value,
                    leftOnClick = {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("extra_url", this.websiteUrl.value)
                        intent.putExtra("extra_radio_name", radioName.value)
                        activity.startActivity(intent)
                    },
                    rightOnClick = {
                        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", websiteUrl.value)
                        clipboard.setPrimaryClip(clip)
                        Placeholders.showToast(
                            activity,
                            activity.getString(R.string.value_copied)
                        )
                    },
                    colorTheme = colorTheme.value
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
