/*
 * Drives the splash screen's loading state: the constructor marks loading, counts the launch and
 * schedules the station update, and the result arrives through the RadioUpdateListener callbacks.
 * Two flags, radios loaded and purchases refreshed, must both be true before updateLoadedState
 * posts Loaded or Error. setIAPSupported and onRadiosUpdated may arrive in either order, and
 * whichever comes second starts the purchase refresh when billing is supported. The billing object
 * is created lazily and disposed in onCleared.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.radio.GenresFetchTask;
import app.radio.RadioUpdateListener;
import app.radio.RadiosUpdateTask;
import app.radio3.Genre;
import data.RadioRepository;
import app.radio3.SettingsStore;

import tasks.AsyncTaskRunner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import state.LoadingState;

import billing.Iap;
import billing.IapBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SplashViewModel extends AndroidViewModel implements RadioUpdateListener {
    private final Lazy iapLazy;
    private boolean isIAPSupported;
    private boolean isInappsRefreshed;
    private boolean isRadiosLoaded;
    private final MutableLiveData loadingState;
    private final long splashBegin;

    public SplashViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.loadingState = new MutableLiveData();
        // Elapsed-realtime start, which ignores wall-clock changes; exposed through
        // getSplashBegin.
        this.splashBegin = SystemClock.elapsedRealtime();
        final class IapFactory extends Lambda implements Function0 {
            final SplashViewModel viewModel;

            IapFactory(SplashViewModel splashViewModel) {
                super(0);
                this.viewModel = splashViewModel;
            }

            @Override
            public final Iap invoke() {
                return new IapBuilder().create(this.viewModel.getApplication());
            }
        }
        this.iapLazy = LazyKt.lazy(new IapFactory(this));
        this.loadingState.setValue(LoadingState.isLoading);
        int totalLaunches = Integer.parseInt(new SettingsStore("key_total_launches").getValue());
        // The first-launch time is written only while the stored value is 0, so later launches
        // keep the first one. A non-numeric value throws NumberFormatException.
        if (Long.parseLong(new SettingsStore("key_last_launch").getValue()) == 0) {
            new SettingsStore("key_last_launch", String.valueOf(System.currentTimeMillis())).save();
        }
        // The counter wraps at 10: a stored 9 becomes 0, and 3 becomes 4.
        new SettingsStore("key_total_launches", String.valueOf((totalLaunches + 1) % 10)).save();
        // initApplication runs 100 ms later on the main thread, after this constructor has
        // returned.
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                initAfterDelay(this)
        , 100L);
    }

    private static final void initAfterDelay(SplashViewModel viewModel) {
        viewModel.initApplication();
    }

    private final Iap getIap() {
        return (Iap) this.iapLazy.getValue();
    }

    private final void initApplication() {
        if (Genre.Companion.isTableEmpty()) {
            // Genres are fetched only while none are stored; radios are always updated.
            new AsyncTaskRunner().execute(new GenresFetchTask(getApplication()));
        }
        new AsyncTaskRunner().execute(new RadiosUpdateTask(this, getApplication(), 400));
    }

    public final void setIAPSupported(boolean isIAPSupported) {
        this.isIAPSupported = isIAPSupported;
        // If radios are not loaded yet, onRadiosUpdated starts the refresh instead once it sees
        // this flag.
        if (isIAPSupported && this.isRadiosLoaded) {
            updateInappPurchases();
        } else if (!isIAPSupported) {
            // With no billing, purchases count as refreshed, so Loaded depends on radios alone.
            this.isInappsRefreshed = true;
            updateLoadedState();
        }
    }

    private final void updateInappPurchases() {
        Iap iap = getIap();
        if (iap != null) {
            final class IapRefreshCallback extends Lambda implements Function0 {
                final SplashViewModel viewModel;

                IapRefreshCallback(SplashViewModel splashViewModel) {
                    super(0);
                    this.viewModel = splashViewModel;
                }

                public final void onRefreshed() {
                    this.viewModel.isInappsRefreshed = true;
                    this.viewModel.updateLoadedState();
                }

                @Override
                public Object invoke() {
                    onRefreshed();
                    return Unit.INSTANCE;
                }
            }
            // The callback sets the purchases flag and rechecks the loaded state, so if radios are
            // already in, the final state is posted from it.
            iap.refreshPurchases(getApplication(), new IapRefreshCallback(this));
        }
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }

    public final long getSplashBegin() {
        return this.splashBegin;
    }

    @Override
    public void showUpdatingRadiosInfo() {
        // postValue can be called from any thread and delivers the value on the main thread.
        this.loadingState.postValue(LoadingState.isUpdating);
    }

    @Override
    public void onRadiosUpdated() {
        // The repository is invalidated before updateLoadedState reads its stations below.
        RadioRepository.instance.invalidate();
        if (this.isIAPSupported) {
            updateInappPurchases();
        }
        this.isRadiosLoaded = true;
        updateLoadedState();
    }

    /**
     * Loaded is published only once both radios and purchases are ready; with no station stored it
     * is an error.
     */
    private final void updateLoadedState() {
        if (this.isRadiosLoaded && this.isInappsRefreshed) {
            this.loadingState.postValue(RadioRepository.instance.getStations().isEmpty() ? LoadingState.isError : LoadingState.isLoaded);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // getIap creates the billing object here if it was never requested, then it is disposed.
        Iap iap = getIap();
        if (iap != null) {
            iap.dispose();
        }
    }
}
