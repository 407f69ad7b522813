package com.cylerex.skradio.activities

import kotlin.jvm.internal.Lambda

/**
 * Analytics callback that runs when the position dialog is opened.
 */
internal class LogPositionDialogDisplayed(
    private val activity: RadioInfoActivity
) : Lambda<Unit>(0), Function0<Unit> {
    fun logPositionDialogDisplayed() {
        activity.analytics.logEvent(activity, "position_dialog_displayed")
    }

    override fun invoke() {
        logPositionDialogDisplayed()
    }
}
