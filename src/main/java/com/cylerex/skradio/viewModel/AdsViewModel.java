/*
 * Holds ad state: whether the ad-removal purchase is stored, a cached ads-enabled flag, and a
 * LiveData that starts as null.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.radio2.ConsentChecker;
import app.radio3.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import ads.AdBannerFactory;
import ads.BannerAd;

public final class AdsViewModel extends AndroidViewModel {
    private SettingsStore adsRemovalPref;
    private boolean adsEnabled;
    private final MutableLiveData adsState;
    public static final int stable = 8;

    public AdsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.adsState = new MutableLiveData(null);
    }

    /**
     * Creates the ad-removal settings store on the first call and reuses it afterwards. Ads show
     * unless the stored value parses to 1, and a non-numeric value throws NumberFormatException.
     */
    public final boolean showAds() {
        if (this.adsRemovalPref == null) {
            this.adsRemovalPref = new SettingsStore("key_inapp_ads_removal");
        }
        SettingsStore settingsStore = this.adsRemovalPref;
        Intrinsics.checkNotNull(settingsStore);
        return Integer.parseInt(settingsStore.getValue()) != 1;
    }

    public final void refreshAdsEnabled(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // True only when the factory returns a BannerAd and ConsentChecker reports no consent.
        this.adsEnabled = new AdBannerFactory().create(ctx) instanceof BannerAd && !ConsentChecker.instance.hasConsent(ctx);
    }

    public final boolean isAdsEnabled() {
        return this.adsEnabled;
    }

    public final MutableLiveData getAdsState() {
        return this.adsState;
    }

    /**
     * Drops the cached store, so the next showAds builds a new SettingsStore for the key.
     */
    public final void resetAdsRemovalPref() {
        this.adsRemovalPref = null;
    }

    public final void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
}
