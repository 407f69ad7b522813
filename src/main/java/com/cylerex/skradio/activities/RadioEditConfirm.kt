/*
 * Confirms a radio edit. It reads the RadioStation held on the name field, saves it, updates the
 * view model, then closes the dialog.
 */
package com.cylerex.skradio.activities

import com.cylerex.czradio.R
import com.rengwuxian.materialedittext.MaterialEditText
import l7.c_2
import app.radio3.RadioStation

class RadioEditConfirm(private val activity: MainActivity) : (c_2) -> Unit {
    override fun invoke(dialog: c_2) {
        val inputField = dialog.g().findViewById<MaterialEditText>(R.id.met_radio_name)
        // The station comes from the field's tag, not from its typed text.
        val radio = inputField.tag as RadioStation
        activity.saveRadio(radio)
        activity.viewModel.updateRadio(radio)
        dialog.dismiss()
    }
}
