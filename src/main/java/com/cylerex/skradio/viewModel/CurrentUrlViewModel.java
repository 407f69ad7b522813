/*
 * Keeps the current URL as LiveData for observers scoped to this view model.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentUrlViewModel extends AndroidViewModel {
    private final MutableLiveData currentUrlData;

    public CurrentUrlViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.currentUrlData = new MutableLiveData();
    }

    /**
     * Starts with no value, so observers get nothing until the first setCurrentUrl. After that,
     * LiveData delivers the latest value to each observer that becomes active.
     */
    public final MutableLiveData<String> getCurrentUrlData() {
        return this.currentUrlData;
    }

    public final void setCurrentUrl(String currentUrl) {
        Intrinsics.checkNotNullParameter(currentUrl, "currentUrl");
        // Sets the value on the calling (main) thread, so active observers are notified during
        // this call.
        this.currentUrlData.setValue(currentUrl);
    }
}
