/*
 * Exposes an activity's view-model store as a zero-argument function object.
 */
package com.cylerex.skradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider3(
    private val owner: ComponentActivity,
) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    /**
     * Each call reads the activity's current store; nothing is kept.
     */
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
