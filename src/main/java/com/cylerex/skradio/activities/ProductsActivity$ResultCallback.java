/*
 * Receives the output of a finished purchase screen as interpreted by the billing provider. When
 * that output is a List, it is passed to onPurchasesRestored so each listed SKU is saved and
 * applied; any other output type is ignored.
 */
package com.cylerex.skradio.activities;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ProductsActivity$ResultCallback extends Lambda implements Function1 {
    final ProductsActivity activity;

    ProductsActivity$ResultCallback(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onResult(obj);
        return Unit.INSTANCE;
    }

    public final void onResult(Object it) {
        if (it instanceof List) {
            ProductsActivity.access$onPurchasesRestored(this.activity, (List) it);
        }
    }
}
