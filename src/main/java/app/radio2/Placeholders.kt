/*
 * Shows a banner offering ad removal inside a given layout and wires its click either to a billing
 * purchase flow or to opening the products screen, plus small UI helpers for lists, night mode,
 * the keyboard, the status bar and toasts. showBanner inflates one of three banner layouts at
 * random, then asks ColorTheme().create for an object. When that object is a BillingHandler, a
 * click launches the first queried product's delegate, and the purchase callback saves each bought
 * id and hides the banner for ads_removal. Otherwise a click goes through onRemoveAdsClick to
 * openProductsActivity. The aliases at the end forward to these methods.
 */
package app.radio2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsProvider
import app.billing.BillingHandler
import app.billing.ColorTheme
import app.dialog.DividerDecoration
import app.dialog.RadiosAdapter
import app.dialog.ThemeColor
import app.radio3.ProductDetails
import app.radio3.SettingsStore
import com.cylerex.czradio.R
import com.cylerex.skradio.activities.ProductsActivity
import com.cylerex.skradio.viewModel.AdsViewModel
import com.rengwuxian.materialedittext.MaterialEditText
import android.widget.Toast
import java.util.UUID

object Placeholders {


    fun showBanner(
        activity: Activity,
        adsViewModel: AdsViewModel,
        adLayout: LinearLayout,
        onAdsRemoved: (() -> Unit)? = null,
        onProductsOpened: (() -> Unit)? = null
    ) {
        adsViewModel.setAdsEnabled(true)
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        // The range is inclusive, so the values are 1, 2 or 3, and the else branch handles 3.
        val randomInt = (1..3).random()
        val bannerView: View = when (randomInt) {
            // Inflating with attachToRoot false returns the banner unattached, so it is added only
            // after the layout is cleared below.
            1 -> inflater.inflate(R.layout.banner_remove_ads_1, adLayout, false)
            2 -> inflater.inflate(R.layout.banner_remove_ads_2, adLayout, false)
            else -> inflater.inflate(R.layout.banner_remove_ads_3, adLayout, false)
        }
        // Clearing first means a repeated call on the same layout still shows a single banner.
        adLayout.removeAllViews()
        adLayout.addView(bannerView)
        val colorTheme = ColorTheme().create(activity)
        // The billing path runs only when the created theme object also implements BillingHandler;
        // otherwise the click opens the products screen.
        val billingDelegate: BillingHandler? =
            if (colorTheme is BillingHandler) colorTheme else null
        if (billingDelegate != null) {
            val productIds = ArrayList<String>()
            productIds.add("ads_removal")
            billingDelegate.queryProducts(
                activity,
                productIds,
                { itemsPair: List<ProductDetails>? ->
                    if (itemsPair != null && !itemsPair.isEmpty()) {
                        // An empty or null product list sets no click listener on this path;
                        // otherwise the listener is set on the main thread, where view changes
                        // belong.
                        activity.runOnUiThread {
                            adLayout.setOnClickListener { v: View? ->
                                val firstItem: ProductDetails = itemsPair.first()
                                firstItem.delegate.invoke()
                            }
                        }
                    }
                },
                { productIds2: Any? ->
                    if (productIds2 is List<*>) {
                        for (productId in productIds2) {
                            // Each bought id is saved under a prefixed key, so "ads_removal" is
                            // stored as "key_inapp_ads_removal" with the value "1".
                            SettingsStore("key_inapp_" + productId, "1").save()
                            // Only ads_removal collapses the layout and fires onAdsRemoved; other
                            // ids are only saved.
                            if ("ads_removal" == productId) {
                                adsViewModel.resetAdsRemovalPref()
                                adLayout.removeAllViews()
                                adLayout.setVisibility(View.GONE)
                                if (onAdsRemoved != null) {
                                    onAdsRemoved()
                                }
                            }
                        }
                    }
                }
            )
        } else {
            adLayout.setOnClickListener(View.OnClickListener { v: View? ->
                onRemoveAdsClick(
                    activity,
                    adsViewModel,
                    onProductsOpened,
                    v
                )
            })
        }
    }


    private fun onRemoveAdsClick(
        activity: Activity,
        adsViewModel: AdsViewModel,
        onProductsOpened: (() -> Unit)?,
        v: View?
    ) {
        openProductsActivity(activity, adsViewModel, onProductsOpened)
    }

    private fun openProductsActivity(
        activity: Activity,
        adsViewModel: AdsViewModel,
        onProductsOpened: (() -> Unit)?
    ) {
        // The callback runs before the products screen starts.
        onProductsOpened?.invoke()

        adsViewModel.resetAdsRemovalPref()
        val intent = Intent(activity, ProductsActivity::class.java)
        // The extra's key comes from a string resource and names ads_removal as the first item.
        // The analytics event is logged after the activity start is requested.
        intent.putExtra(
            activity.getString(R.string.key_first_inapp_item),
            "ads_removal"
        )
        activity.startActivity(intent)
        AnalyticsProvider().get(activity).logEvent(
            activity,
            "fake_banner_click"
        )
    }



    /**
     * Without this name, the extension would clash on the JVM with describe(s: String.Companion),
     * since both take a String.Companion and return String.
     */
    @JvmName("describeString")
    fun String.Companion.describe(): String = ""

    /** A new random UUID string on each call. */
    fun String.Companion.generateUuid(): String = UUID.randomUUID().toString()

    fun setupRecycler(recyclerView: RecyclerView, radiosAdapter: RadiosAdapter, ctx: Context) {
        recyclerView.setNestedScrollingEnabled(true)
        // use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true)
        // With only a context, this is a vertical list; the decoration is added before the adapter
        // is set.
        val linearLayoutManager = LinearLayoutManager(ctx)
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.addItemDecoration(DividerDecoration(ctx))
        recyclerView.setAdapter(radiosAdapter)
    }

    fun isNightMode(ctx: Context): Boolean {
        // Infix and binds tighter than ==, so only the night bits are compared. For example,
        // uiMode 0x21 masked with 0x30 gives 0x20, which is UI_MODE_NIGHT_YES and returns true.
        return Configuration.UI_MODE_NIGHT_YES == ctx.getResources()
            .getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    fun focusAndShowKeyboard(met: MaterialEditText, ctx: Context) {
        // Focus comes first because showSoftInput acts for the view that is focused. SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        met.requestFocus()
        (ctx.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager)
            .showSoftInput(met, InputMethodManager.SHOW_IMPLICIT)
    }

    fun applyStatusBarStyle(window: Window, ctx: Context) {
        // Clearing translucency and enabling system bar backgrounds is needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The color resource id is resolved by name through ThemeManager for primary_dark_color.
        window.setStatusBarColor(ContextCompat.getColor(ctx, ThemeManager.instance.getThemeColorId(ThemeColor.primary_dark_color.toString())))
    }

    fun showToast(ctx: Context, text: String) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
    }

    // The same members under the other names their callers use.
    @JvmField
    val instance: Placeholders = this
    /**
     * These return an empty string whatever is passed.
     */
    fun describe(s: String.Companion): String = ""
    fun getPlaceholder(s: String.Companion): String = ""
    fun emailBody(s: String.Companion): String = ""
    fun empty(s: String.Companion): String = ""
    @JvmName("emptyString")
    fun String.Companion.empty(): String = ""
    /**
     * These aliases pass no callbacks, so onAdsRemoved and onProductsOpened are null.
     */
    fun showAds(activity: Activity, adsViewModel: AdsViewModel, adLayout: LinearLayout) = showBanner(activity, adsViewModel, adLayout)
    fun setFakeBanner(activity: Activity, adsViewModel: AdsViewModel, adLayout: LinearLayout) = showBanner(activity, adsViewModel, adLayout)
    fun applyInsets(window: Window, ctx: Context) = applyStatusBarStyle(window, ctx)
}
