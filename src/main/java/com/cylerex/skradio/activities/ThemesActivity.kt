/*
 * Shows a swipeable carousel of six theme previews and, for the page in view, shows a buy button,
 * an apply button or a greyed bought button; choosing a theme stores its id and restarts the app
 * through the splash screen. onCreate inflates the layout, wires the buttons and the pager, shows
 * a banner when showAds() is true, and asks interstitialAds to observe five product ids. Each
 * product that arrives becomes a buy listener kept in ProductViewModel, which onPageSelected reads
 * when it picks the button state. Purchase results, whether delivered directly or through a
 * launched Intent, end in applyPurchasedThemes, which stores an unlock flag and moves the pager to
 * that theme.
 */
package com.cylerex.skradio.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapters.HorizontalMarginItemDecoration
import app.adapters.ThemesPagerAdapter
import ads.AdBanner
import ads.AdBannerFactory
import app.billing.ColorTheme
import app.billing.InterstitialAds
import app.binding.ActivityThemesBinding
import app.radio2.Placeholders
import app.radio2.ThemeManager
import com.cylerex.czradio.R
import app.radio3.ProductDetails as Product
import app.radio3.SettingsStore
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.ProductViewModel
import com.google.android.material.tabs.TabLayoutMediator

class ThemesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityThemesBinding
    private val productViewModel: ProductViewModel by viewModels()
    private val billingViewModel: AdsViewModel by viewModels()
    /**
     * Index of the page last reported by pageChangeListener. The arrow clicks, arrow visibility
     * and handlePurchase all rely on it matching the visible page. It starts at 0 to match the
     * pager's first page.
     */
    var currentPosition: Int = 0
    /**
     * Stays null when interstitialAds is null, so no purchase Intent can be launched in that case.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    val bannerAds: AdBanner by lazy {
        AdBannerFactory().create(this)
    }

    /**
     * Nullable: when create returns null, onCreate skips loading products and only shows an error
     * toast.
     */
    private val interstitialAds: InterstitialAds? by lazy {
        ColorTheme().create(this)
    }

    /**
     * The order must match the page indices used in onPageSelected and applyPurchasedTheme: index
     * 0 is ocean and index 5 is the all-themes page.
     */
    private val themeDrawables = arrayOf(
        R.drawable.theme_item_ocean,
        R.drawable.theme_item_forest,
        R.drawable.theme_item_night,
        R.drawable.theme_item_light,
        R.drawable.theme_item_amethyst,
        R.drawable.theme_item_all
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the binding is inflated, so the inflated views pick up whatever theme
        // ThemeManager applies.
        ThemeManager.instance.applyTheme(this)
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Placeholders.applyStatusBarStyle(window, applicationContext)

        bindBackButton()
        bindTextAnimations()
        bindActions()
        // Runs before the pager reports any page, so the arrows first get their visibility for
        // position 0.
        setupArrowButtons()
        setupViewPager()

        // There are two banner sources. If isAdsEnabled() is true after refreshAdsEnabled,
        // Placeholders.showBanner fills llAdLayout; otherwise the lazily created bannerAds does.
        // Either way the container is made visible only inside this branch.
        if (billingViewModel.showAds()) {
            billingViewModel.refreshAdsEnabled(this)
            if (billingViewModel.isAdsEnabled()) {
                Placeholders.showBanner(this, billingViewModel, binding.llAdLayout)
            } else {
                bannerAds.show(this, binding.llAdLayout)
            }
            binding.llAdLayout.visibility = VISIBLE
        }

        if (interstitialAds != null) {
            // Must be registered in onCreate, because AndroidX requires launchers to be registered
            // before the activity reaches STARTED. Every returned result goes to onPurchaseResult.
            resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onPurchaseResult(it)
            }
            // handlePurchase and applyPurchasedTheme switch on these same five strings.
            // applyPurchasedTheme prefixes them with "key_inapp_" to form the keys that
            // onPageSelected checks.
            val skuList = arrayListOf("green_theme", "black_theme", "light_theme", "purple_theme", "all_themes")
            // The first callback receives the available products, and each one becomes a buy
            // listener. The second receives either a list of purchased ids, which is applied at
            // once, or an Intent that must be launched; that Intent's result returns through
            // onPurchaseResult.
            interstitialAds?.observeProducts(this, skuList,
                { products ->
                    products?.forEach { handlePurchase(it as Product) }
                },
                { result ->
                    if (result is List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        applyPurchasedThemes(result as List<String>)
                    } else if (result is Intent) {
                        resultLauncher?.launch(result)
                    }
                }
            )
        } else {
            // Products are never requested in this branch, so no product listeners are created
            // here.
            Placeholders.showToast(this, getString(R.string.theme_iap_error))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback added in setupViewPager so the pager stops calling into this
        // finished activity.
        binding.vpThemes.unregisterOnPageChangeCallback(pageChangeListener)
    }

    private fun onPurchaseResult(result: ActivityResult) {
        // handleResult interprets the returned ActivityResult. Only a List payload is treated as
        // purchased product ids; any other payload is ignored here.
        interstitialAds?.handleResult(this, result) { data ->
            if (data is List<*>) {
                @Suppress("UNCHECKED_CAST")
                applyPurchasedThemes(data as List<String>)
            }
        }
    }

    private fun bindBackButton() {
        binding.btnClose.setOnClickListener { finish() }
    }

    private fun bindTextAnimations() {
        binding.tvTitle.setInAnimation(this, android.R.anim.fade_in)
        binding.tvDescription.setInAnimation(this, android.R.anim.fade_in)
    }

    /**
     * The daylight and amethyst buttons apply theme ids 3 and 4. They start hidden, and only
     * showUnlockedState reveals them.
     */
    private fun bindActions() {
        binding.btnDaylight.setOnClickListener { exitWithTheme(3) }
        binding.btnAmethyst.setOnClickListener { exitWithTheme(4) }
        binding.btnDaylight.visibility = GONE
        binding.btnAmethyst.visibility = GONE
    }

    private fun setupArrowButtons() {
        updateArrowVisibility()
        // The pager has six pages
        binding.arrowNext?.setOnClickListener { binding.vpThemes.setCurrentItem((currentPosition + 1) % 6, true) }
        binding.arrowPrevious?.setOnClickListener { binding.vpThemes.setCurrentItem((currentPosition - 1) % 6, true) }
    }

    private fun updateArrowVisibility() {
        // Hides next on the last page (5) and previous on the first (0). On a middle page, such as
        // 2, both arrows show.
        binding.arrowNext?.visibility = if (currentPosition == 5) INVISIBLE else VISIBLE
        binding.arrowPrevious?.visibility = if (currentPosition == 0) INVISIBLE else VISIBLE
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Chooses the title, description and button state for the selected page. A locked paid
        // page shows a buy button whose listener comes from ProductViewModel; an unlocked page
        // shows an apply button. Page 0 has no unlock check and always applies id 1.
        override fun onPageSelected(position: Int) {
            currentPosition = position
            updateArrowVisibility()
            var title = ""
            var description = ""
            when (position) {
                0 -> {
                    title = getString(R.string.theme_ocean)
                    description = getString(R.string.theme_desc_ocean)
                    showWatchAdButton { exitWithTheme(1) }
                }
                1 -> {
                    title = getString(R.string.theme_forest)
                    description = getString(R.string.theme_desc_forest)
                    if (!ThemeManager.instance.isThemeUnlocked("key_inapp_green_theme")) {
                        showBuyButton(productViewModel.greenThemeListener(), getString(R.string.buy_theme))
                    } else {
                        showWatchAdButton { exitWithTheme(2) }
                    }
                }
                2 -> {
                    title = getString(R.string.theme_night_lcd)
                    description = getString(R.string.theme_desc_night)
                    if (!ThemeManager.instance.isThemeUnlocked("key_inapp_black_theme")) {
                        showBuyButton(productViewModel.blackThemeListener(),getString(R.string.buy_theme))
                    } else {
                        // The unlocked night page has no single apply action. It reveals the
                        // daylight and amethyst buttons (ids 3 and 4) instead.
                        showUnlockedState()
                    }
                }
                3 -> {
                    title = getString(R.string.theme_daylight)
                    description = getString(R.string.theme_desc_daylight)
                    if (!ThemeManager.instance.isThemeUnlocked("key_inapp_light_theme")) {
                        showBuyButton(productViewModel.lightThemeListener(), getString(R.string.buy_theme))
                    } else {
                        showWatchAdButton { exitWithTheme(5) }
                    }
                }
                4 -> {
                    title = getString(R.string.theme_amethyst)
                    description = getString(R.string.theme_desc_amethyst)
                    if (!ThemeManager.instance.isThemeUnlocked("key_inapp_purple_theme")) {
                        showBuyButton(productViewModel.purpleThemeListener(), getString(R.string.buy_theme))
                    } else {
                        showWatchAdButton { exitWithTheme(6) }
                    }
                }
                5 -> {
                    title = getString(R.string.theme_all)
                    description = getString(R.string.theme_desc_all)
                    if (!ThemeManager.instance.isThemeUnlocked("key_inapp_all_themes")) {
                        showBuyButton(productViewModel.allThemesListener(), getString(R.string.buy_all_themes))
                    } else {
                        // Once the all-themes key is unlocked, this page shows a greyed button
                        // with no action instead of a purchase.
                        showAlreadyBoughtState()
                    }
                }
            }
            binding.tvTitle.setText(title)
            binding.tvDescription.setText(description)
            super.onPageSelected(position)
        }
    }

    private fun showUnlockedState() {
        binding.btnBuy.visibility = GONE
        binding.btnWatchAd.visibility = GONE
        binding.btnDaylight.visibility = VISIBLE
        binding.btnAmethyst.visibility = VISIBLE
    }

    private fun showAlreadyBoughtState() {
        binding.btnWatchAd.visibility = GONE
        binding.btnDaylight.visibility = GONE
        binding.btnAmethyst.visibility = GONE
        binding.btnBuy.setText(getString(R.string.already_bought))
        // Clearing the listener stops a tap from starting the purchase that showBuyButton bound
        // earlier.
        binding.btnBuy.setOnClickListener(null)
        binding.btnBuy.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_click))
        binding.btnBuy.visibility = VISIBLE
    }

    private fun showBuyButton(listener: OnClickListener?, text: String) {
        binding.btnWatchAd.visibility = GONE
        binding.btnDaylight.visibility = GONE
        binding.btnAmethyst.visibility = GONE
        // When the view model holds no listener yet (null), taps show the error toast through
        // errorClickListener.
        binding.btnBuy.setOnClickListener(listener ?: errorClickListener)
        binding.btnBuy.setText(text)
        // The colour, text and listener are set again on every call, because
        // showAlreadyBoughtState greys the button and clears its listener.
        binding.btnBuy.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_blue_light))
        binding.btnBuy.visibility = VISIBLE
    }

    /**
     * Like the other show helpers, this hides the competing buttons first so that two button
     * states never overlap.
     */
    private fun showWatchAdButton(listener: OnClickListener) {
        binding.btnBuy.visibility = GONE
        binding.btnDaylight.visibility = GONE
        binding.btnAmethyst.visibility = GONE
        binding.btnWatchAd.visibility = VISIBLE
        binding.btnWatchAd.setOnClickListener(listener)
    }

    private fun setupViewPager() {
        val viewPager = binding.vpThemes
        // Keeps one page laid out on each side, so the neighbouring pages can peek in at the
        // edges.
        viewPager.offscreenPageLimit = 1
        val nextItemVisibleWidth = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMarginWidth = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        val pageOffset = nextItemVisibleWidth + currentItemHorizontalMarginWidth
        // Shifts each page toward the centre by pageOffset for every page of distance and shrinks
        // it vertically. For example, a neighbour at position 1 moves left by pageOffset and is
        // drawn at 0.75 height, while the centred page at 0 is unchanged.
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -pageOffset * position
            page.scaleY = 1 - 0.25f * kotlin.math.abs(position)
        }
        // In landscape, pages keep the default full-width slide with no scaling.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPager.setPageTransformer(pageTransformer)
        }
        viewPager.addItemDecoration(HorizontalMarginItemDecoration(this, R.dimen.viewpager_current_item_horizontal_margin))
        viewPager.adapter = ThemesPagerAdapter(this, themeDrawables)
        // The empty configuration lambda leaves the tabs unlabelled, so the tab layout only marks
        // the current page in sync with the pager.
        TabLayoutMediator(binding.tabLayout, viewPager) { _, _ -> }.attach()
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Fallback for buy buttons whose product listener is missing.
     */
    private val errorClickListener = OnClickListener {
        Placeholders.showToast(this, getString(R.string.theme_iap_error))
    }

    private fun exitWithTheme(themeId: Int) {
        // The id is stored first. The activity then closes and the splash activity starts, so the
        // app comes up again after the id is saved.
        ThemeManager.instance.setThemeId(themeId)
        finish()
        startActivity(Intent(this, SplashActivity::class.java))
    }

    /**
     * Wraps the product's delegate as the buy listener for its theme. If that theme's page is
     * already showing and still locked, btnBuy is rebound at once, because onPageSelected has
     * already run and may have bound errorClickListener. For example, products arriving while page
     * 1 is visible replace the toast with the green purchase. Ids outside the five are ignored.
     */
    private fun handlePurchase(product: Product) {
        val themeName = product.sku
        when (themeName) {
            "green_theme" -> {
                productViewModel.setGreenThemeListener(OnClickListener { product.delegate.invoke() })
                if (currentPosition == 1 && !ThemeManager.instance.isThemeUnlocked("key_inapp_green_theme"))
                    binding.btnBuy.setOnClickListener(productViewModel.greenThemeListener())
            }
            "black_theme" -> {
                productViewModel.setBlackThemeListener(OnClickListener { product.delegate.invoke() })
                if (currentPosition == 2 && !ThemeManager.instance.isThemeUnlocked("key_inapp_black_theme"))
                    binding.btnBuy.setOnClickListener(productViewModel.blackThemeListener())
            }
            "all_themes" -> {
                productViewModel.setAllThemesListener(OnClickListener { product.delegate.invoke() })
                if (currentPosition == 5 && !ThemeManager.instance.isThemeUnlocked("key_inapp_all_themes"))
                    binding.btnBuy.setOnClickListener(productViewModel.allThemesListener())
            }
            "purple_theme" -> {
                productViewModel.setPurpleThemeListener(OnClickListener { product.delegate.invoke() })
                if (currentPosition == 4 && !ThemeManager.instance.isThemeUnlocked("key_inapp_purple_theme"))
                    binding.btnBuy.setOnClickListener(productViewModel.purpleThemeListener())
            }
            "light_theme" -> {
                productViewModel.setLightThemeListener(OnClickListener { product.delegate.invoke() })
                if (currentPosition == 3 && !ThemeManager.instance.isThemeUnlocked("key_inapp_light_theme"))
                    binding.btnBuy.setOnClickListener(productViewModel.lightThemeListener())
            }
        }
    }

    /**
     * Serves both directly delivered and launched purchase results. Each id is handled
     * independently, and an empty list changes nothing.
     */
    private fun applyPurchasedThemes(themes: List<String>) {
        themes.forEach { themeKey -> applyPurchasedTheme(themeKey) }
    }

    private fun applyPurchasedTheme(themeKey: String) {
        // Stores "1" under "key_inapp_" plus the id, which is the same key form onPageSelected
        // passes to isThemeUnlocked. For example, "green_theme" becomes "key_inapp_green_theme".
        SettingsStore("key_inapp_" + themeKey, "1").save()
        // Moves the pager to the bought theme's page and sets its unlocked button state directly.
        // An id not matched here is still saved but changes nothing on screen.
        when (themeKey) {
            "green_theme" -> {
                binding.vpThemes.currentItem = 1
                showWatchAdButton { exitWithTheme(2) }
            }
            "black_theme" -> {
                binding.vpThemes.currentItem = 2
                showUnlockedState()
            }
            "light_theme" -> {
                binding.vpThemes.currentItem = 3
                showWatchAdButton { exitWithTheme(5) }
            }
            "purple_theme" -> {
                binding.vpThemes.currentItem = 4
                showWatchAdButton { exitWithTheme(6) }
            }
            "all_themes" -> {
                binding.vpThemes.currentItem = 5
                showAlreadyBoughtState()
            }
        }
    }
}
