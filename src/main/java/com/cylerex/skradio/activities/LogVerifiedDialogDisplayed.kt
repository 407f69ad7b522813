package com.cylerex.skradio.activities

import kotlin.jvm.internal.Lambda

/**
 * Analytics callback that runs when the verified dialog is opened.
 */
internal class LogVerifiedDialogDisplayed(
    private val activity: RadioInfoActivity
) : Lambda<Unit>(0), Function0<Unit> {
    fun logVerifiedDialogDisplayed() {
        activity.analytics.logEvent(activity, "verified_dialog_displayed")
    }

    override fun invoke() {
        logVerifiedDialogDisplayed()
    }
}
