package com.cylerex.skradio.activities

import com.cylerex.czradio.R
import kotlin.jvm.internal.Lambda
import app.radio2.RadioUtils

/**
 * Click action that prepares a feedback email about the current radio.
 */
internal class SendDeveloperEmailAction(
    private val activity: RadioInfoActivity,
    private val radioName: String
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * The radio name is the one composed with the row; a new name recomposes the row with a new
     * action.
     */
    fun sendDeveloperEmail() {
        val subject = activity.getString(
            R.string.radio_info_request_subject, radioName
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
