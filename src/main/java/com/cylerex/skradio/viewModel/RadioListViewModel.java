/*
 * Keeps an editable copy of all stored alarms, taken at construction and again by reloadAlarms.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.radio3.Alarm;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class RadioListViewModel extends AndroidViewModel {
    private List alarms;

    public RadioListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.alarms = CollectionsKt.toMutableList((Collection) Alarm.Companion.getAllAlarms());
    }

    /**
     * The index addresses the in-memory list. The alarm is cancelled and deleted before it leaves
     * the list, and an out-of-range index throws before either step.
     */
    public final void removeAlarm(int i) {
        ((Alarm) this.alarms.get(i)).cancelAndDelete();
        this.alarms.remove(i);
    }

    public final List getAlarms() {
        return this.alarms;
    }

    /**
     * Replaces the list, so earlier getAlarms results no longer see later removals.
     */
    public final void reloadAlarms() {
        this.alarms = CollectionsKt.toMutableList((Collection) Alarm.Companion.getAllAlarms());
    }
}
