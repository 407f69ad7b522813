/*
 * Reacts to the Boolean outcome the billing provider reports after a restore screen returns. True
 * reloads the product list with auto-purchase enabled, so the preselected product's dialog can
 * open again; false does nothing.
 */
package com.cylerex.skradio.activities;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class ProductsActivity$PurchaseStateHandler extends Lambda implements Function1 {
    final ProductsActivity activity;

    ProductsActivity$PurchaseStateHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Unboxing means a null argument throws here rather than counting as false.
        onState(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onState(boolean z) {
        if (z) {
            ProductsActivity.access$loadProducts(this.activity, true);
        }
    }
}
