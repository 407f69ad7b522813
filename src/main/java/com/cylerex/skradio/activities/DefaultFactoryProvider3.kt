/*
 * Supplies an activity's default view-model factory through a zero-argument function object.
 */
package com.cylerex.skradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider3(
    private val owner: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    /**
     * Nothing is cached here: each call asks the activity again.
     */
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
