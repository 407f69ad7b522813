// Stand-in for the billing manager (managers.billing.BillingManager): the billing stand-in with callbacks as java.util.function.Consumer.
package com.cylerex.skradio.managers.billing;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResult;

import java.util.List;
import java.util.function.Consumer;

import billing.BillingProvider;
import kotlin.Unit;

public class BillingManager extends BillingProvider {
    public BillingManager(Context context) {
        super(context);
    }

    public void queryProducts(Activity activity, List<String> skus, Consumer<Object> onProducts, Consumer<Object> onPurchase) {
        queryProducts(activity, skus, products -> { onProducts.accept(products); return Unit.INSTANCE; }, bought -> { onPurchase.accept(bought); return Unit.INSTANCE; });
    }

    public void handleActivityResult(Activity activity, ActivityResult result, Consumer<Object> onPurchase) {
        onPurchaseResult(activity, result, bought -> { onPurchase.accept(bought); return Unit.INSTANCE; });
    }
}
