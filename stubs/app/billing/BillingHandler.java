// Stand-in for a direct-purchase billing type (app.billing.BillingHandler): the billing stand-in does not implement it.
package app.billing;

import android.app.Activity;

import java.util.List;

import app.radio3.ProductDetails;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface BillingHandler {
    void queryProducts(Activity activity, List<String> skus, Function1<? super List<ProductDetails>, Unit> onProducts, Function1<Object, Unit> onPurchase);
}
