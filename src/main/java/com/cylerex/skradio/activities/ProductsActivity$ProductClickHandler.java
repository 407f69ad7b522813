/*
 * Adapts the product list's click callback to ProductsActivity. Each clicked ProductDetails is
 * forwarded through the static accessor to showProductDialog, and Unit is returned to satisfy
 * Function1.
 */
package com.cylerex.skradio.activities;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.radio3.ProductDetails;

import kotlin.Unit;

final class ProductsActivity$ProductClickHandler extends Lambda implements Function1 {
    final ProductsActivity activity;

    ProductsActivity$ProductClickHandler(ProductsActivity productsActivity) {
        super(1);
        this.activity = productsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onProductClicked((ProductDetails) obj);
        return Unit.INSTANCE;
    }

    public final void onProductClicked(ProductDetails it) {
        // A null product is rejected here with an exception before any dialog is built.
        Intrinsics.checkNotNullParameter(it, "it");
        ProductsActivity.access$showProductDialog(this.activity, it);
    }
}
