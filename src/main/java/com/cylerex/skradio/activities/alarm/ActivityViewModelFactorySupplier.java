/*
 * Hands a ViewModelLazy the activity's default ViewModelProvider.Factory on demand, so the lookup
 * waits until the lazy first needs to create its view model.
 */
package com.cylerex.skradio.activities.alarm;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactorySupplier extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ActivityViewModelFactorySupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory is read when invoke runs, not when the supplier is constructed.
        return activity.getDefaultViewModelProviderFactory();
    }
}
