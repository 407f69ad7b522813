/*
 * When the dialog calls it, passes the stored input field and activity to TimerHelper to set the
 * timer.
 */
package com.cylerex.skradio.activities

import com.rengwuxian.materialedittext.MaterialEditText
import l7.c_2
import utils.TimerHelper

class TimerInputCallback(private val text: MaterialEditText, private val activity: MainActivity) : (c_2) -> Unit {
    override fun invoke(dialog: c_2) {
        TimerHelper.setTimerFromInput(text, activity)
    }
}
