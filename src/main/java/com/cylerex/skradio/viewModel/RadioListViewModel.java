package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.radio3.Alarm;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Keeps a mutable copy of all alarms so rows can be removed without reloading.
 */
public final class RadioListViewModel extends AndroidViewModel {
    private List radios;

    public RadioListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.radios = CollectionsKt.toMutableList((Collection) Alarm.Companion.getAllAlarms());
    }

    /**
     * Deletes the stored alarm first, then drops it from the list so list indices stay in step; an
     * out-of-range i throws before any delete.
     */
    public final void removeRadio(int i) {
        ((Alarm) this.radios.get(i)).cancelAndDelete();
        this.radios.remove(i);
    }

    public final List getRadios() {
        return this.radios;
    }

    /**
     * Replaces the list, so earlier getRadios results no longer see later removals.
     */
    public final void reloadRadios() {
        this.radios = CollectionsKt.toMutableList((Collection) Alarm.Companion.getAllAlarms());
    }
}
