/*
 * Closes the radio info activity when invoked, and TopBar pairs it with the back icon.
 */
package com.cylerex.skradio.activities

internal class FinishActivityAction(
    private val activity: RadioInfoActivity
) : () -> Unit {
    fun finishActivity() {
        activity.finish()
    }

    override fun invoke() {
        finishActivity()
    }
}
