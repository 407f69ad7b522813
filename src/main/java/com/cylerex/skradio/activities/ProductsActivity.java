/*
 * Shows the in-app product catalogue: it connects a billing provider, queries a fixed set of
 * product IDs, marks owned ones, sorts them and lists them with a detail dialog per product.
 * Control runs onCreate, checkPurchases, the connect callback, loadProducts, restorePurchases,
 * then finishLoading. Each step mutates the single products list that the adapter displays. Flows
 * needing another screen go through two activity-result launchers, whose results return to
 * onPurchasesRestored or loadProducts. A purchased SKU is persisted through ProductsViewModel and
 * may also refresh home-screen widgets or remove the ad banner.
 */
package com.cylerex.skradio.activities;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cylerex.czradio.R;
import com.cylerex.skradio.ui.HomeWidgetBigProvider;
import com.cylerex.skradio.ui.HomeWidgetProvider;
import com.cylerex.skradio.viewModel.AdsViewModel;
import com.cylerex.skradio.viewModel.ProductsViewModel;

import app.dialog.ProductAdapter;
import app.dialog.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.binding.ProductsActivityBinding;

import app.radio2.RadioUtils;
import app.radio2.ThemeManager;
import app.radio2.Placeholders;

import ads.AdBanner;
import ads.AdBannerFactory;

import billing.BillingProvider;
import billing.ColorTheme;

import app.radio3.ProductDetails;

public final class ProductsActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every later access throws if it is still unset, so no method below may run
     * before onCreate.
     */
    private ProductsActivityBinding binding;

    /**
     * Created on first use from ColorTheme. The code treats a null result as no billing at all:
     * launchers are then never registered and checkPurchases ends loading at once with an empty
     * list.
     */
    private final Lazy billing = LazyKt.lazy(new Function0<BillingProvider>() {
        public final BillingProvider invoke() {
            return new ColorTheme().create(ProductsActivity.this);
        }
    });

    /**
     * Both launchers stay null unless registerResultLaunchers ran in onCreate. The callbacks that
     * launch them assert non-null, so they depend on billing having existed there.
     */
    private ActivityResultLauncher purchaseLauncher;
    private ActivityResultLauncher restoreLauncher;
    private final AdBannerFactory adBannerFactory = new AdBannerFactory();
    /**
     * Both view models are resolved lazily through the store, factory and extras helpers built in
     * the constructor, so they live in this activity's ViewModelStore.
     */
    private final Lazy adsViewModel;
    private final Lazy productsViewModel;
    /**
     * The adapter is bound to the same products list instance that the billing callbacks clear and
     * fill. Replacing that list instead of mutating it would disconnect what is displayed.
     */
    private final Lazy adapter;
    private final List products;

    public ProductsActivity() {
        Function0 factoryProduction = new ProductsActivity$ProductsFactory(this);
        this.productsViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ProductsViewModel.class),
                new ProductsActivity$ProductsStore(this),
                factoryProduction,
                new ProductsActivity$ProductsExtras(null, this)
        );

        Function0 adsFactoryProduction = new ProductsActivity$AdsFactory(this);
        this.adsViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AdsViewModel.class),
                new ProductsActivity$AdsStore(this),
                adsFactoryProduction,
                new ProductsActivity$AdsExtras(null, this)
        );

        this.adapter = LazyKt.lazy(new Function0<ProductAdapter>() {
            public final ProductAdapter invoke() {
                ProductsActivity activity = ProductsActivity.this;
                return new ProductAdapter(activity, activity.products, new ProductsActivity$ProductClickHandler(ProductsActivity.this));
            }
        });

        // This is assigned after the adapter's lazy initializer is created. That works because the
        // initializer reads the field only on first access, after construction has finished.
        this.products = new ArrayList();
    }

    // Accessors for the callback classes declared beside this activity.
    public static final void access$showProductDialog(ProductsActivity activity, ProductDetails product) {
        activity.showProductDialog(product);
    }

    public static final void access$onPurchasesRestored(ProductsActivity activity, List purchases) {
        activity.onPurchasesRestored(purchases);
    }

    public static final void access$loadProducts(ProductsActivity activity, boolean autoPurchase) {
        activity.loadProducts(autoPurchase);
    }

    private final ProductsViewModel getProductsViewModel() {
        return (ProductsViewModel) this.productsViewModel.getValue();
    }

    private final AdsViewModel getAdsViewModel() {
        return (AdsViewModel) this.adsViewModel.getValue();
    }

    private final BillingProvider getBilling() {
        return (BillingProvider) this.billing.getValue();
    }

    /**
     * Builds the handler for purchase output shared by queryProducts and queryPurchases. A List of
     * SKUs is applied directly as owned purchases. An Intent is launched through purchaseLauncher,
     * and its result comes back in handlePurchaseResult. Any other output is ignored.
     */
    private final Function1 createPurchaseCallback() {
        return new Function1() {
            public final void onResult(Object output) {
                if (output instanceof List) {
                    onPurchasesRestored((List) output);
                } else if (output instanceof Intent) {
                    ActivityResultLauncher activityResultLauncher = purchaseLauncher;
                    Intrinsics.checkNotNull(activityResultLauncher);
                    activityResultLauncher.launch(output);
                }
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object p1) {
                onResult(p1);
                return Unit.INSTANCE;
            }
        };
    }

    private final ProductAdapter getAdapter() {
        return (ProductAdapter) this.adapter.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.instance.applyTheme(this);

        ProductsActivityBinding inflate = ProductsActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());

        // When offline at start, the no-internet view replaces the list. finishLoading hides it
        // again and shows the list once any load ends.
        if (!RadioUtils.INSTANCE.isNetworkConnected(this)) {
            ProductsActivityBinding productsActivityBinding = this.binding;
            if (productsActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding = null;
            }
            productsActivityBinding.noInternetView.setVisibility(View.VISIBLE);
            ProductsActivityBinding productsActivityBinding2 = this.binding;
            if (productsActivityBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding2 = null;
            }
            productsActivityBinding2.rvProducts.setVisibility(View.GONE);
        }

        ProductsActivityBinding productsActivityBinding3 = this.binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding3 = null;
        }
        // Pull-to-refresh reruns the billing check with auto-purchase off, so the preselected
        // dialog does not pop up again.
        productsActivityBinding3.srlProducts.setOnRefreshListener(() -> refreshProducts());

        Placeholders placeholders = Placeholders.INSTANCE;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        placeholders.applyInsets(window, applicationContext);

        // The preselected SKU comes from the launching intent's extra and may be null. It decides
        // both which dialog loadProducts auto-opens and which unpurchased product compareProducts
        // puts first.
        getProductsViewModel().setFirstInappItem(getIntent().getStringExtra(getString(R.string.key_first_inapp_item)));
        // Loading starts with auto-purchase on, so the preselected product's dialog opens once its
        // details arrive.
        checkPurchases(true);
        setupRecyclerView();
        setupBackButton();

        // The Activity Result API requires registration before the activity is started, so the
        // launchers must be registered here in onCreate and not later.
        if (getBilling() != null) {
            registerResultLaunchers();
        }

        // Ads appear only when the view model allows them. The enabled flag then picks between the
        // Placeholders banner and an AdBanner from the factory, and the container is made visible
        // either way.
        if (getAdsViewModel().showAds()) {
            getAdsViewModel().refreshAdsEnabled(this);
            if (getAdsViewModel().isAdsEnabled()) {
                AdsViewModel adsViewModel = getAdsViewModel();
                ProductsActivityBinding productsActivityBinding4 = this.binding;
                if (productsActivityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    productsActivityBinding4 = null;
                }
                LinearLayout linearLayout = productsActivityBinding4.llAdLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llAdLayout");
                placeholders.showBanner(this, adsViewModel, linearLayout, null, null);
            } else {
                AdBanner adBanner = this.adBannerFactory.create(this);
                ProductsActivityBinding productsActivityBinding5 = this.binding;
                if (productsActivityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    productsActivityBinding5 = null;
                }
                LinearLayout linearLayout2 = productsActivityBinding5.llAdLayout;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "llAdLayout");
                adBanner.showBanner(this, linearLayout2);
            }
            ProductsActivityBinding productsActivityBinding6 = this.binding;
            if (productsActivityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                productsActivityBinding6 = null;
            }
            productsActivityBinding6.llAdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the list, then connects billing. The connect callback reports the String "true"
     * (load products), the String "false" (end loading with what is there), or an Intent. The
     * Intent is launched via restoreLauncher, its result returns through handleRestoreResult, and
     * loading ends immediately after the launch.
     */
    private final void checkPurchases(boolean autoPurchase) {
        // Clearing first stops a refresh from duplicating items, since loadProducts only appends.
        this.products.clear();
        if (getBilling() == null) {
            finishLoading();
            return;
        }

        BillingProvider billing2 = getBilling();
        if (billing2 != null) {
            billing2.connect(this, new Function1() {
                @Override
                public Object invoke(Object output) {
                    Intrinsics.checkNotNullParameter(output, "output");
                    if (Intrinsics.areEqual(output, "true")) {
                        loadProducts(autoPurchase);
                    } else if (Intrinsics.areEqual(output, "false")) {
                        finishLoading();
                    } else if (output instanceof Intent) {
                        ActivityResultLauncher activityResultLauncher = restoreLauncher;
                        Intrinsics.checkNotNull(activityResultLauncher);
                        activityResultLauncher.launch(output);
                        finishLoading();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private final void setupBackButton() {
        ProductsActivityBinding productsActivityBinding = this.binding;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        productsActivityBinding.backButton.setOnClickListener(view -> finish());
    }

    /**
     * Configures the product list: fixed size, a vertical LinearLayoutManager, a spacing
     * decoration that receives the list_item_spacing dimension for both of its arguments, and the
     * lazily built adapter.
     */
    private final void setupRecyclerView() {
        ProductsActivityBinding productsActivityBinding = this.binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        productsActivityBinding.rvProducts.setHasFixedSize(true);

        ProductsActivityBinding productsActivityBinding3 = this.binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding3 = null;
        }
        productsActivityBinding3.rvProducts.setLayoutManager(new LinearLayoutManager(this));

        ProductsActivityBinding productsActivityBinding4 = this.binding;
        if (productsActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding4 = null;
        }
        productsActivityBinding4.rvProducts.addItemDecoration(
                new SpacingItemDecoration(
                        getResources().getDimensionPixelSize(R.dimen.list_item_spacing),
                        getResources().getDimensionPixelSize(R.dimen.list_item_spacing)
                )
        );

        ProductsActivityBinding productsActivityBinding5 = this.binding;
        if (productsActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productsActivityBinding2 = productsActivityBinding5;
        }
        productsActivityBinding2.rvProducts.setAdapter(getAdapter());
    }

    /**
     * Queries billing for eight known product IDs and appends each returned ProductDetails to
     * products. If autoPurchase is set and a SKU equals the preselected item, that product's
     * dialog is shown. After all products are added, the list is sorted and owned purchases are
     * restored, which ends the load. A null result ends loading immediately with nothing added.
     */
    private final void loadProducts(boolean autoPurchase) {
        List productIds = new ArrayList();
        productIds.add("ads_removal");
        productIds.add("full_widget");
        productIds.add("full_alarms");
        productIds.add("all_themes");
        productIds.add("green_theme");
        productIds.add("black_theme");
        productIds.add("light_theme");
        productIds.add("purple_theme");

        BillingProvider billing2 = getBilling();
        if (billing2 != null) {
            billing2.queryProducts(
                    this,
                    productIds,
                    new Function1() {
                        public final void onProducts(List productInformation) {
                            if (productInformation != null) {
                                for (ProductDetails product : (List<ProductDetails>) productInformation) {
                                    products.add(product);
                                    if (autoPurchase && Intrinsics.areEqual(product.getSku(), getProductsViewModel().getFirstInappItem())) {
                                        // Dialogs must be built on the UI thread, so this is
                                        // posted there whichever thread delivers the billing
                                        // callback.
                                        runOnUiThread(() -> showProductDialog(product));
                                    }
                                }
                                sortProducts();
                                restorePurchases();
                            } else {
                                finishLoading();
                            }
                        }

                        @Override // kotlin.jvm.functions.Function1
                        public Object invoke(Object p1) {
                            onProducts((List) p1);
                            return Unit.INSTANCE;
                        }
                    },
                    createPurchaseCallback()
            );
        }
    }

    /**
     * Asks billing for owned SKUs and marks each matching product as purchased. Owning all_themes
     * removes the four single-theme products. For example, with owned [all_themes, ads_removal],
     * the eight products shrink to ads_removal, full_widget, full_alarms and all_themes, and
     * sorting then puts full_widget and full_alarms before the two owned ones.
     */
    private final void restorePurchases() {
        BillingProvider billing2 = getBilling();
        if (billing2 != null) {
            billing2.queryPurchases(this, new Function1() {
                @Override // kotlin.jvm.functions.Function1
                public Object invoke(Object p1) {
                    onRestored((List) p1);
                    return Unit.INSTANCE;
                }

                public final void onRestored(List purchases) {
                    Intrinsics.checkNotNullParameter(purchases, "it");
                    boolean hasAllThemes = false;
                    // Each owned SKU is matched against every product; an owned SKU with no listed
                    // product is simply skipped.
                    for (String sku : (List<String>) purchases) {
                        if (Intrinsics.areEqual(sku, "all_themes")) {
                            hasAllThemes = true;
                        }
                        for (ProductDetails product : (List<ProductDetails>) products) {
                            if (Intrinsics.areEqual(product.getSku(), sku)) {
                                product.setPurchased(true);
                            }
                        }
                    }
                    if (hasAllThemes) {
                        List filteredProducts = new ArrayList();
                        for (ProductDetails product : (List<ProductDetails>) products) {
                            switch (product.getSku()) {
                                case "black_theme":
                                case "green_theme":
                                case "light_theme":
                                case "purple_theme":
                                    continue;
                                default:
                                    filteredProducts.add(product);
                                    break;
                            }
                        }
                        products.clear();
                        products.addAll(filteredProducts);
                    }
                    // Sorted again here because purchase flags changed after the sort in
                    // loadProducts.
                    sortProducts();
                    finishLoading();
                }
            }, createPurchaseCallback());
        }
    }

    /**
     * A refresh while offline only stops the spinner and leaves the current list as it is.
     */
    private final void refreshProducts() {
        if (RadioUtils.INSTANCE.isNetworkConnected(this)) {
            checkPurchases(false);
            return;
        }

        ProductsActivityBinding productsActivityBinding = this.binding;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        productsActivityBinding.srlProducts.setRefreshing(false);
    }

    /**
     * Ends every load path, success or failure: redraws the list, scrolls to the top, stops the
     * refresh spinner and swaps the no-internet view for the list.
     */
    private final void finishLoading() {
        // Only the adapter notification is posted to the UI thread; the view calls below run on
        // whichever thread called this method.
        runOnUiThread(() -> getAdapter().notifyDataSetChanged());
        ProductsActivityBinding productsActivityBinding = this.binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        productsActivityBinding.rvProducts.scrollToPosition(0);

        ProductsActivityBinding productsActivityBinding3 = this.binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding3 = null;
        }
        productsActivityBinding3.srlProducts.setRefreshing(false);

        ProductsActivityBinding productsActivityBinding4 = this.binding;
        if (productsActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding4 = null;
        }
        productsActivityBinding4.noInternetView.setVisibility(View.GONE);

        ProductsActivityBinding productsActivityBinding5 = this.binding;
        if (productsActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productsActivityBinding2 = productsActivityBinding5;
        }
        productsActivityBinding2.rvProducts.setVisibility(View.VISIBLE);
    }

    /**
     * The preselected SKU is read once and captured by the comparator for the whole sort.
     */
    private final void sortProducts() {
        String firstInappItem = getProductsViewModel().getFirstInappItem();
        // Collections.sort is stable, so products that compare as 0 keep the order billing
        // returned them in.
        Collections.sort((List<ProductDetails>) this.products, (o1, o2) -> compareProducts(firstInappItem, o1, o2));
    }

    // Unpurchased products come first, and among them the preselected item.
    private static final int compareProducts(String firstInappItem, ProductDetails o1, ProductDetails o2) {
        if (o1.isPurchased() && !o2.isPurchased()) {
            return 1;
        }
        if (!o1.isPurchased() && o2.isPurchased()) {
            return -1;
        }
        // Example: with firstInappItem set to full_widget, comparing unpurchased full_widget and
        // black_theme gives -1 here, so full_widget sorts first. Purchase state is checked before
        // this, so a purchased full_widget still goes last.
        if (Intrinsics.areEqual(o1.getSku(), firstInappItem)) {
            return -1;
        }
        if (Intrinsics.areEqual(o2.getSku(), firstInappItem)) {
            return 1;
        }
        return 0;
    }

    /**
     * Each launcher hands its result back to the billing provider: purchase screens go through
     * handlePurchaseResult, and restore screens go through handleRestoreResult.
     */
    private final void registerResultLaunchers() {
        this.purchaseLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handlePurchaseResult(this, result)
        );

        this.restoreLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleRestoreResult(this, result)
        );
    }

    /**
     * Lets billing interpret a finished purchase screen; a List output is then applied through
     * ResultCallback.
     */
    private static final void handlePurchaseResult(ProductsActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        BillingProvider billing2 = activity.getBilling();
        if (billing2 != null) {
            billing2.onPurchaseResult(activity, result, new ProductsActivity$ResultCallback(activity));
        }
    }

    /**
     * Lets billing interpret a finished restore screen; a true outcome reloads products with
     * auto-purchase on through PurchaseStateHandler.
     */
    private static final void handleRestoreResult(ProductsActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        BillingProvider billing2 = activity.getBilling();
        if (billing2 != null) {
            billing2.onRestoreResult(result, new ProductsActivity$PurchaseStateHandler(activity));
        }
    }

    /**
     * Builds and shows the detail dialog for one product. The cancel icon only dismisses it; the
     * continue button dismisses it and then runs the product's delegate.
     */
    private final void showProductDialog(ProductDetails product) {
        // Avoids opening a dialog window for an activity that is already going away, which matters
        // when this is posted from a late billing callback.
        if (isFinishing()) {
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_product);

        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setLayout(-1, -2);

        Window dialogWindow = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        Window dialogWindow2 = dialog.getWindow();
        Intrinsics.checkNotNull(dialogWindow2);
        dialogWindow2.setGravity(16);

        dialog.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.dismiss());

        TextView tvDescription = (TextView) dialog.findViewById(R.id.tv_description);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        ImageView ivPreview = (ImageView) dialog.findViewById(R.id.iv_preview);

        tvTitle.setText(product.getTitle());

        // Theme SKUs get a locally stored description and a theme preview. full_widget and
        // full_alarms keep the billing description with their own preview. Any other SKU, such as
        // ads_removal, keeps the billing description and hides the preview.
        switch (product.getSku()) {
            case "black_theme":
                tvDescription.setText(getString(R.string.theme_desc_night));
                ivPreview.setImageResource(R.drawable.theme_item_night);
                break;
            case "full_alarms":
                tvDescription.setText(product.getDescription());
                ivPreview.setImageResource(2131230851);
                break;
            case "full_widget":
                tvDescription.setText(product.getDescription());
                ivPreview.setImageResource(R.drawable.widget_inapp_preview);
                break;
            case "green_theme":
                tvDescription.setText(getString(R.string.theme_desc_forest));
                ivPreview.setImageResource(R.drawable.theme_item_forest);
                break;
            case "light_theme":
                tvDescription.setText(getString(R.string.theme_desc_daylight));
                ivPreview.setImageResource(R.drawable.theme_item_light);
                break;
            case "purple_theme":
                tvDescription.setText(getString(R.string.theme_desc_amethyst));
                ivPreview.setImageResource(R.drawable.theme_item_amethyst);
                break;
            case "all_themes":
                tvDescription.setText(getString(R.string.theme_desc_all));
                ivPreview.setImageResource(R.drawable.theme_item_all);
                break;
            default:
                tvDescription.setText(product.getDescription());
                ivPreview.setVisibility(View.GONE);
                break;
        }

        dialog.findViewById(R.id.b_continue).setOnClickListener(view -> {
            dialog.dismiss();
            product.getDelegate().invoke();
        });

        dialog.show();
    }

    /**
     * Applies each SKU from a completed purchase, then redraws the list once for the whole batch.
     * Items are marked purchased but not re-sorted here, so they stay in place until the next
     * load.
     */
    private final void onPurchasesRestored(List purchases) {
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            saveAndApplyPurchase((String) it.next());
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Persists the SKU through the view model, then applies its side effect: full_widget refreshes
     * both widget types, and ads_removal removes the banner. Finally, every listed product with
     * that SKU is marked purchased.
     */
    private final void saveAndApplyPurchase(String sku) {
        getProductsViewModel().saveInappPurchase(sku);
        if (Intrinsics.areEqual("full_widget", sku)) {
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            updateWidgets(applicationContext);
        } else if (Intrinsics.areEqual("ads_removal", sku)) {
            removeAds();
        }

        for (ProductDetails product : (List<ProductDetails>) this.products) {
            if (Intrinsics.areEqual(product.getSku(), sku)) {
                product.setPurchased(true);
            }
        }
    }

    /**
     * Resets the stored ads-removal preference through the view model, then empties and hides the
     * banner container so no ad remains on this screen.
     */
    private final void removeAds() {
        getAdsViewModel().resetAdsRemovalPref();

        ProductsActivityBinding productsActivityBinding = this.binding;
        ProductsActivityBinding productsActivityBinding2 = null;
        if (productsActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            productsActivityBinding = null;
        }
        productsActivityBinding.llAdLayout.removeAllViews();

        ProductsActivityBinding productsActivityBinding3 = this.binding;
        if (productsActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            productsActivityBinding2 = productsActivityBinding3;
        }
        productsActivityBinding2.llAdLayout.setVisibility(View.GONE);
    }

    /**
     * Sends an APPWIDGET_UPDATE broadcast to each of the two widget providers. Each broadcast
     * carries that provider's current widget IDs and widgetPurchased set to true; when no widget
     * of a type is placed, its ID array is empty.
     */
    private final void updateWidgets(Context context) {
        Intent intent = new Intent(context, HomeWidgetBigProvider.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, HomeWidgetBigProvider.class)));
        intent.putExtra("widgetPurchased", true);
        context.sendBroadcast(intent);

        Intent intent4 = new Intent(context, HomeWidgetProvider.class);
        intent4.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent4.putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, HomeWidgetProvider.class)));
        intent4.putExtra("widgetPurchased", true);
        context.sendBroadcast(intent4);
    }
}
