/*
 * Returns the activity's default ViewModelProvider.Factory on demand, so the lazy ads view model
 * in ProductsActivity builds AdsViewModel with the same factory the activity itself would use.
 */
package com.cylerex.skradio.activities;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProductsActivity$AdsFactory extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ProductsActivity$AdsFactory(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
