/*
 * Hands the activity's ViewModelStore to the lazy products view model, so ProductsViewModel is
 * kept in and reused from that store rather than rebuilt on each lookup.
 */
package com.cylerex.skradio.activities;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ProductsActivity$ProductsStore extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ProductsActivity$ProductsStore(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
