/*
 * Records verified_dialog_displayed through the activity's analytics each time it is invoked, and
 * VerifiedDialog hands it to BarItemClickable.
 */
package com.cylerex.skradio.activities

internal class LogVerifiedDialogDisplayed(
    private val activity: RadioInfoActivity
) : () -> Unit {
    fun logVerifiedDialogDisplayed() {
        activity.analytics.logEvent(activity, "verified_dialog_displayed")
    }

    override fun invoke() {
        logVerifiedDialogDisplayed()
    }
}
