/*
 * Shares the current radio as plain text. It builds an ACTION_SEND intent with the app name as
 * subject and a text naming the radio plus the location text. It then wraps the intent in a
 * chooser titled share_via, starts it, and afterwards logs shared_radio.
 */
package com.cylerex.skradio.activities

import android.content.Intent
import androidx.compose.runtime.State
import com.cylerex.czradio.R
import app.radio2.RadioUtils

internal class ShareRadioAction(
    private val activity: RadioInfoActivity,
    private val radioNameState: State<String>
) : () -> Unit {
    fun shareRadio() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            `type` = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                activity.getString(R.string.app_name)
            )
            // trimIndent drops the blank first and last lines and the common indent, leaving the
            // share_radio_text line, one empty line, then the getFreeLocationText result.
            putExtra(
                Intent.EXTRA_TEXT,
                """
     ${
                    activity.getString(
                        R.string.share_radio_text,
                        RadioInfoContent.radioName(radioNameState)
                    )
                }
     
     ${RadioUtils.getFreeLocationText(activity)}
     """.trimIndent()
            )
        }
        activity.startActivity(
            Intent.createChooser(
                sendIntent,
                activity.getString(R.string.share_via)
            )
        )
        // Logged only after startActivity returns, so if starting the chooser throws, no event is
        // recorded.
        activity.analytics.logEvent(activity, "shared_radio")
    }

    override fun invoke() {
        shareRadio()
    }
}
