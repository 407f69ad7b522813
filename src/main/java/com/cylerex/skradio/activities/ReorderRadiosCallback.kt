/*
 * Saves the reordered radios, then refreshes the activity's state and notifies the media session.
 */
package com.cylerex.skradio.activities

import app.dialog.RadioReorderAdapter
import com.cylerex.skradio.MyApplication
import l7.c_2

class ReorderRadiosCallback(private val adapter: RadioReorderAdapter, private val activity: MainActivity) : (c_2) -> Unit {
    override fun invoke(it: c_2) {
        // Save the new order of the radios and reload:
        var order = 1
        for (radio in adapter.items) {
            // Each radio is written to the database one at a time.
            radio.favouriteOrder = order++
            MyApplication.database().updateRadio(radio)
        }

        activity.resetReorderState()
        activity.viewModel.reloadRadios()
        activity.refreshRadioSection()

        // If sending throws IllegalStateException, the database and screen are already updated, so
        // the exception is swallowed.
        try {
            activity.mediaBrowserHelper.transportControls().sendCustomAction("reorder_radios", null)
        }
        catch (e: IllegalStateException) {
            // Ignore
        }
    }
}
