/*
 * Opens a feedback email to the developer. The subject is radio_info_request_subject formatted
 * with the radio name read at call time, and the body is email_message.
 * RadioUtils.sendFeedbackEmail receives both along with the send_via_email title.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.State
import com.cylerex.czradio.R
import app.radio2.RadioUtils

internal class SendDeveloperEmailAction(
    private val activity: RadioInfoActivity,
    private val radioNameState: State<String>
) : () -> Unit {
    fun sendDeveloperEmail() {
        val subject = activity.getString(
            R.string.radio_info_request_subject, RadioInfoContent.radioName(radioNameState)
        )
        val text = activity.getString(R.string.email_message)
        RadioUtils.sendFeedbackEmail(
            context = activity,
            subject = subject,
            body = text,
            title = activity.getString(R.string.send_via_email)
        )
    }

    override fun invoke() {
        sendDeveloperEmail()
    }
}
