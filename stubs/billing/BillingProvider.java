// Stand-in for the in-app billing service (store not served here): lists the products, answers UNPAID; only a test's own setPurchasedForTest call makes a product owned.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.radio3.ProductDetails;
import app.radio3.SettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The one billing stand-in; iap.IapService, billing.Iap, app.billing.InterstitialAds and
 * managers.billing.BillingManager are its other names. Answers are posted to the main thread, as a
 * store client does.
 */
public class BillingProvider {
    private static final String TAG = "BillingStandIn";
    /** The store's catalogue: product id -> title, description, price. */
    private static final Map<String, String[]> CATALOGUE = new LinkedHashMap<>();
    private static final Set<String> OWNED = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final List<String> ATTEMPTS = Collections.synchronizedList(new ArrayList<>());

    static {
        CATALOGUE.put("ads_removal", new String[]{"Remove ads", "Removes the ads from every screen.", "€1.99"});
        CATALOGUE.put("full_widget", new String[]{"Full widget", "Play, stop and switch stations from the home screen widget.", "€0.99"});
        CATALOGUE.put("full_alarms", new String[]{"Full alarms", "Unlimited alarms with days, volume and snooze settings.", "€0.99"});
        CATALOGUE.put("all_themes", new String[]{"All themes", "Unlocks every colour theme.", "€2.49"});
        CATALOGUE.put("green_theme", new String[]{"Forest theme", "A green colour theme.", "€0.99"});
        CATALOGUE.put("black_theme", new String[]{"Night theme", "Black colour themes for AMOLED and LCD screens.", "€0.99"});
        CATALOGUE.put("light_theme", new String[]{"Daylight theme", "A light colour theme.", "€0.99"});
        CATALOGUE.put("purple_theme", new String[]{"Amethyst theme", "A purple colour theme.", "€0.99"});
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    public BillingProvider(Context context) {
    }

    // ---- for tests only: the store owns nothing unless a test says so ----
    public static void setPurchasedForTest(String sku, boolean owned) {
        if (owned) OWNED.add(sku); else OWNED.remove(sku);
    }

    public static void clearPurchasesForTest() {
        OWNED.clear();
        ATTEMPTS.clear();
    }

    /** Product ids whose purchase was attempted, in order. */
    public static List<String> getPurchaseAttempts() {
        return new ArrayList<>(ATTEMPTS);
    }

    public static List<String> ownedProducts() {
        synchronized (OWNED) {
            return new ArrayList<>(OWNED);
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** Connection answer as the callers read it: the string "true" (ready). */
    public void connect(Activity activity, Function1 onState) {
        post(() -> onState.invoke("true"));
    }

    public void checkIapSupported(Activity activity, Function1 onState) {
        connect(activity, onState);
    }

    /** Answers the catalogue entries for the ids asked; each product's purchase action ends unpaid. */
    public void queryProducts(Activity activity, List<String> skus, Function1<? super List<ProductDetails>, Unit> onProducts, Function1<Object, Unit> onPurchase) {
        List<ProductDetails> products = new ArrayList<>();
        for (String sku : skus) {
            String[] entry = CATALOGUE.get(sku);
            if (entry != null) {
                products.add(new ProductDetails(sku, entry[0], entry[1], entry[2], null, OWNED.contains(sku), purchaseAction(sku, onPurchase)));
            }
        }
        post(() -> onProducts.invoke(products));
    }

    /** queryProducts, then the owned ones among the ids to onPurchase. */
    public void observeProducts(Activity activity, List<String> skus, Function1<? super List<?>, Unit> onProducts, Function1<Object, Unit> onPurchase) {
        queryProducts(activity, skus, onProducts, onPurchase);
        List<String> owned = ownedProducts();
        owned.retainAll(skus);
        post(() -> onPurchase.invoke(owned));
    }

    public void queryPurchases(Activity activity, Function1<? super List<String>, Unit> onOwned, Function1<Object, Unit> onPurchase) {
        List<String> owned = ownedProducts();
        post(() -> onOwned.invoke(owned));
    }

    /** Stores each owned product under "key_inapp_" + id, as the purchase state the app reads. */
    public void refreshPurchases(Context ctx, Function0<Unit> onDone) {
        for (String sku : ownedProducts()) {
            new SettingsStore("key_inapp_" + sku, "1").save();
        }
        post(onDone::invoke);
    }

    private Function0<Unit> purchaseAction(String sku, Function1<Object, Unit> onPurchase) {
        return () -> {
            ATTEMPTS.add(sku);
            if (OWNED.contains(sku)) {
                List<String> bought = Collections.singletonList(sku);
                post(() -> onPurchase.invoke(bought));
            } else {
                Log.i(TAG, "purchase of " + sku + ": unpaid");
            }
            return Unit.INSTANCE;
        };
    }

    /** A purchase screen's result: only products the store owns come back, and only on RESULT_OK. */
    public void onPurchaseResult(Activity activity, ActivityResult result, Function1<Object, Unit> onPurchase) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            onPurchase.invoke(ownedProducts());
        }
    }

    public void handleResult(Activity activity, ActivityResult result, Function1<Object, Unit> onPurchase) {
        onPurchaseResult(activity, result, onPurchase);
    }

    public void onRestoreResult(ActivityResult result, Function1<? super Boolean, Unit> onState) {
        onState.invoke(result.getResultCode() == Activity.RESULT_OK);
    }

    public void handleActivityResult(ActivityResult result, Function1<? super Boolean, Unit> onState) {
        onRestoreResult(result, onState);
    }

    public void dispose() {
        main.removeCallbacksAndMessages(null);
    }
}
