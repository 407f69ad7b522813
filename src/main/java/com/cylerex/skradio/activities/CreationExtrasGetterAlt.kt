/*
 * Returns ViewModel creation extras when called, preferring the supplied producer over the
 * activity's defaults.
 */
package com.cylerex.skradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetterAlt(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's defaults are read at call time, not at construction.
        return extrasProducer?.let { it() } ?: activity.defaultViewModelCreationExtras
    }
}
