/*
 * Gives a ViewModelLazy the activity's ViewModelStore. The view model it creates is kept in that
 * store and handed back on later accesses instead of being rebuilt.
 */
package com.cylerex.skradio.activities.alarm;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelOwnerStoreSupplier extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ActivityViewModelOwnerStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
