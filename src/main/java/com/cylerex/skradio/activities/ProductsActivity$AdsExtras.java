/*
 * Supplies the CreationExtras used when the ads view model is first created. A caller-given
 * producer is asked first, and if it is absent or yields null, the activity's default creation
 * extras are used. ProductsActivity builds it with a null producer, so there it always falls back
 * to the activity defaults.
 */
package com.cylerex.skradio.activities;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ProductsActivity$AdsExtras extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ProductsActivity$AdsExtras(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.extrasProducer;
        CreationExtras defaultViewModelCreationExtras;
        // Even a non-null producer can still fall through to the defaults below if its own result
        // is null.
        if (function0 != null) {
            defaultViewModelCreationExtras = (CreationExtras) function0.invoke();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
