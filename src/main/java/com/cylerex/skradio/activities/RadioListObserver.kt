package com.cylerex.skradio.activities

class RadioListObserver(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // anything other than a list is ignored
        val radios = it as? List<*> ?: return

        activity.displayRadios(radios)
    }
}
