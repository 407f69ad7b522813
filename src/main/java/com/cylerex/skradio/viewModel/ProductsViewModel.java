/*
 * Records in-app purchases in settings and holds the first in-app item name set by a caller.
 */
package com.cylerex.skradio.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.radio3.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

public final class ProductsViewModel extends AndroidViewModel {
    private String firstInappItem;
    public static final int $stable = 8;

    public ProductsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final void saveInappPurchase(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        // Stores "1" under key_inapp_ plus the SKU. For SKU ads_removal that gives
        // key_inapp_ads_removal, the key AdsViewModel.showAds compares with 1.
        new SettingsStore("key_inapp_" + sku, "1").save();
    }

    public final String getFirstInappItem() {
        return this.firstInappItem;
    }

    public final void setFirstInappItem(String firstInappItem) {
        this.firstInappItem = firstInappItem;
    }
}
