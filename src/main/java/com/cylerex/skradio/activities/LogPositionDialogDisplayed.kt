/*
 * Records a position_dialog_displayed analytics event through the activity's analytics object each
 * time it is invoked.
 */
package com.cylerex.skradio.activities

internal class LogPositionDialogDisplayed(
    private val activity: RadioInfoActivity
) : () -> Unit {
    fun logPositionDialogDisplayed() {
        activity.analytics.logEvent(activity, "position_dialog_displayed")
    }

    override fun invoke() {
        logPositionDialogDisplayed()
    }
}
