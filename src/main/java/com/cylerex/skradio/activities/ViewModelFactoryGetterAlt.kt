/*
 * Returns the activity's default ViewModelProvider factory, looked up at each call rather than at
 * construction.
 */
package com.cylerex.skradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetterAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
