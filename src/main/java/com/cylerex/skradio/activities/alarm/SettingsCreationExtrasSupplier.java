/*
 * Provides CreationExtras for the ads view model's ViewModelLazy. It returns a producer's non-null
 * result when a producer exists, and the activity's default creation extras otherwise.
 */
package com.cylerex.skradio.activities.alarm;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsCreationExtrasSupplier extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public SettingsCreationExtrasSupplier(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // AlarmSettingsActivity passes a null producer, so there this always yields the activity's
        // default extras.
        return this.extrasProducer != null && (extras = (CreationExtras)this.extrasProducer.invoke()) != null ? extras : this.activity.getDefaultViewModelCreationExtras();
    }
}
