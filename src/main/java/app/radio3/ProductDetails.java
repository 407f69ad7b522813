/*
 * Carries the details of one purchasable product: its sku, title, description and price text, an
 * optional extra string, a purchased flag and a Function0 delegate. Every field except purchased
 * is final and set once in the constructor; only setPurchased changes state afterwards.
 */
package app.radio3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetails {
    private final String sku;
    private final String title;
    private final String description;
    private final String price;
    /**
     * extraInfo is the only string not passed to Intrinsics.checkNotNullParameter, so it may be null.
     */
    private final String extraInfo;
    private boolean purchased;
    private final Function0 delegate;

    public ProductDetails(String sku, String title, String description, String price, String extraInfo, boolean purchased, Function0 delegate) {
        // Each required value is checked for null before any field is assigned, so a rejected call
        // returns no object at all.
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.extraInfo = extraInfo;
        this.purchased = purchased;
        this.delegate = delegate;
    }

    /**
     * The delegate is returned as stored; nothing in this class invokes it.
     */
    public final Function0 getDelegate() {
        return this.delegate;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSku() {
        return this.sku;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isPurchased() {
        return this.purchased;
    }

    public final void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
