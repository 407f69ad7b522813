/*
 * Runs the settings screen. It loads each player setting from the view models into its switch or
 * picker in initViews, and writes player setting changes straight back through the matching
 * setter. Ad controls stay hidden until the ad controller's consent request says ads may be shown.
 * Export and import go through document pickers: SettingsMapper turns the settings into a map, and
 * Gson writes that map as JSON or reads it back. Whenever finish runs, the current quality and
 * buffer size go back to the caller as the activity result.
 */
package com.cylerex.skradio.activities

import ads.AdBanner
import ads.AdBannerFactory
import ads.PremiumAdBanner
import analytics.Analytics
import analytics.AnalyticsFactory
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioFocusAction
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.PlayerSettingsViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.binding.SettingsActivityBinding
import app.dialog.SettingsTitleAdapter
import java.io.OutputStreamWriter
import kotlin.text.Charsets.UTF_8
import app.radio2.Placeholders
import app.radio2.RadioUtils
import app.radio2.SettingsMapper as SettingsBackup
import app.radio2.ThemeManager

class SettingsActivity : AppCompatActivity() {
    private val settingsViewModel: PlayerSettingsViewModel by viewModels()
    private val adsViewModel: AdsViewModel by viewModels()
    private lateinit var binding: SettingsActivityBinding
    private var reportDialog: Dialog? = null
    /**
     * Created on first use. Its concrete type decides in initViews whether a remove-ads entry or
     * the personalized ads controls appear.
     */
    val adController: AdBanner by lazy { AdBannerFactory().create(this) }
    private val analytics: Analytics by lazy { AnalyticsFactory().create(this) }
    /**
     * Holds the settings captured when the export button is tapped, and is written out once the
     * user picks a file. exportSettings refills it if it is empty.
     */
    private val exportedSettings: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Both launchers are registered as fields during construction, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { exportSettings(it) }
    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { importSettings(it) }

    private fun onBackClicked(view: View) = finish()
    private fun onSupportClicked(view: View) = showSupportScreen()
    private fun onPrivacyPolicyClicked(view: View) = openPrivacyPolicy()
    private fun onBmcClicked(view: View) = openBmcSettings()
    private fun onReportIssueClicked(view: View) = showReportIssueDialog()
    private fun onFacebookClicked(view: View) = openFacebookSettings()
    private fun onInstagramClicked(view: View) = openInstagramSettings()
    private fun onBetaClicked(view: View) = openBetaTesting()
    /**
     * The caption names the change the next toggle makes. Checked true shows change_quality_to_low
     * and false shows change_quality_to_high, matching the caption initViews sets for the stored
     * value.
     */
    private fun onHighQualityToggled(binding: SettingsActivityBinding, button: CompoundButton, checked: Boolean) {
        settingsViewModel.setHighQualityEnabled(checked)
        binding.highQualitySwitch.setCaption(getString(if (checked) R.string.change_quality_to_low else R.string.change_quality_to_high))
    }
    private fun onAutoplayToggled(button: CompoundButton, checked: Boolean) = settingsViewModel.setAutoplayEnabled(checked)
    private fun onWifiOnlyToggled(button: CompoundButton, checked: Boolean) = settingsViewModel.setWifiOnlyEnabled(checked)
    private fun onMediaNotificationToggled(button: CompoundButton, checked: Boolean) = settingsViewModel.setMediaNotificationEnabled(checked)
    /**
     * The current action is turned into a row index to preselect it, and the picked row is turned
     * back with fromIndex. This relies on the row order built in initViews agreeing with
     * AudioFocusAction's index mapping.
     */
    private fun onAudioFocusClicked(options: List<String>, view: View) = Dialogs.showAudioFocusPicker(this, options, AudioFocusAction.Companion.toIndex(settingsViewModel.getAudioFocusAction())) { index -> settingsViewModel.setAudioFocusAction(AudioFocusAction.Companion.fromIndex(index)) }
    /**
     * Stored milliseconds become a row to preselect, and the picked row becomes milliseconds
     * again. For example, a stored 10000 preselects row 5, and picking row 2 stores 3000.
     */
    private fun onBufferSizeClicked(sizes: List<String>, view: View) = Dialogs.showBufferSizePicker(this, sizes, mapMillisToBufferIndex(settingsViewModel.getBufferSize())) { index -> settingsViewModel.setBufferSize(mapBufferIndexToMillis(index)) }

    private fun openAssociateLink() {
        analytics.logEvent(this, "associate_click")
        val webpage = getString(R.string.associate_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private fun openBetaTesting() {
        val webpage = getString(R.string.beta_testing_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private fun openBmcSettings() {
        analytics.logEvent(this, "go_to_bmc_settings")
        val webpage = getString(R.string.bmc_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private fun showSupportScreen() = Dialogs.showSupport(this)

    private fun openFacebookSettings() {
        analytics.logEvent(this, "fb_settings")
        val webpage = getString(R.string.fb_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private fun openInstagramSettings() {
        analytics.logEvent(this, "ig_settings")
        val webpage = getString(R.string.ig_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private fun openPrivacyPolicy() {
        val webpage = getString(R.string.privacy_policy_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }


    /**
     * Builds the two-panel report dialog inside one inflated view. The issue chooser shows first,
     * the playback button swaps in the playback panel, and the back arrow swaps the chooser back.
     */
    private fun showReportIssueDialog() {
        val dialogView  = LayoutInflater.from(this).inflate(R.layout.dialog_report_issue, null)
        val chooseIssueLayout: LinearLayout = dialogView.findViewById(R.id.ll_choose_issue)
        val playbackIssueLayout: ConstraintLayout = dialogView.findViewById(R.id.cl_playback_issue)
        chooseIssueLayout.isVisible = true
        playbackIssueLayout.isVisible = false
        val playbackIssue = dialogView.findViewById<Button>(R.id.b_playback_issue)
        val otherIssue = dialogView.findViewById<Button>(R.id.b_other_issue)
        val understood = dialogView.findViewById<Button>(R.id.b_understood)
        val playbackLink: TextView = dialogView.findViewById(R.id.tv_playback_link)
        val backToIssueChooser = dialogView.findViewById<ImageView>(R.id.iv_back)

        playbackIssue.setOnClickListener { showPlaybackIssue(chooseIssueLayout, playbackIssueLayout, it) }
        otherIssue.setOnClickListener { sendIssueEmail(it) }

        // Offer to disable battery optimization when the app is still subject to it
        if (RadioUtils.isApiAtLeast(Build.VERSION_CODES.M)) {
            // isIgnoringBatteryOptimizations exists only from API 23, hence the guard. While the
            // app is not exempt, the bottom button opens the system battery optimization list
            // instead of just closing the dialog.
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                understood.setText(R.string.ignore_battery_optimizaton)
                understood.setOnClickListener { onIgnoreBatteryClicked(it) }
            } else {
                understood.setText(R.string.understood)
                understood.setOnClickListener { onUnderstoodClicked(it) }
            }
        } else {
            understood.setText(R.string.understood)
            understood.setOnClickListener { onUnderstoodClicked(it) }
        }
        backToIssueChooser.setOnClickListener { onBackToIssueChooser(chooseIssueLayout, playbackIssueLayout, it) }
        playbackLink.setOnClickListener { onPlaybackSolutionClicked(it) }
        // Kept in a field so the bottom button's handlers can dismiss it later.
        reportDialog = Dialogs.showReportIssue(this, dialogView)
    }

    private fun showPlaybackIssue(chooseIssueLayout: LinearLayout, playbackIssueLayout: ConstraintLayout, view: View) {
        chooseIssueLayout.isVisible = false
        playbackIssueLayout.isVisible = true
    }

    private fun sendIssueEmail(view: View) {
        // The subject joins the app name, a fixed tag and the device SDK level, so SDK 33 gives
        // the app name followed by " (8.0.4-33)".
        val title = getString(R.string.app_name) + " (8.0.4-" + Build.VERSION.SDK_INT + ")"
        val issueDescription = getString(R.string.issue_description)
        RadioUtils.sendFeedbackEmail(this@SettingsActivity, title, issueDescription, getString(R.string.send_via_email))
    }

    private fun onIgnoreBatteryClicked(view: View) {
        // Dismissed before the system settings open, so the dialog is gone when the user comes
        // back.
        reportDialog?.dismiss()
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        startActivity(intent)
    }

    private fun onUnderstoodClicked(view: View) = reportDialog?.dismiss()

    private fun onBackToIssueChooser(chooseIssueLayout: LinearLayout, playbackIssueLayout: ConstraintLayout, view: View) {
        chooseIssueLayout.isVisible = true
        playbackIssueLayout.isVisible = false
    }

    private fun onPlaybackSolutionClicked(view: View) {
        analytics.logEvent(this, "playback_solution")
        val webpage = getString(R.string.playback_solution_link).toUri()
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    /**
     * Toggles only the remove-ads entry, which is the ad section used with a PremiumAdBanner.
     */
    private fun setTopSectionVisible(visible: Boolean) {
        binding.removeAds.isVisible = visible
    }

    /**
     * Shows or hides the personalized ads switch and the ad providers entry together.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.personalizedAdsSwitch.isGone = !visible
        binding.adProviders.isGone = !visible
    }

    // Index of the buffer size (in milliseconds) in the buffer size picker; 4 is the default entry
    private fun mapMillisToBufferIndex(millis: Int): Int = when (millis) {
        1_000 -> 0
        2_000 -> 1
        3_000 -> 2
        4_000 -> 3
        10_000 -> 5
        15_000 -> 6
        20_000 -> 7
        25_000 -> 8
        30_000 -> 9
        else -> 4
    }

    /**
     * Inverse of mapMillisToBufferIndex. Row 4 and any unknown row give 5000 ms, and 5000 ms falls
     * to that function's default of row 4, so every row from 0 to 9 round-trips unchanged.
     */
    private fun mapBufferIndexToMillis(index: Int): Int = when (index) {
        0 -> 1_000
        1 -> 2_000
        2 -> 3_000
        3 -> 4_000
        5 -> 10_000
        6 -> 15_000
        7 -> 20_000
        8 -> 25_000
        9 -> 30_000
        else -> 5_000
    }


    /**
     * Used when the ad controller is a PremiumAdBanner. The entry is made visible here because
     * initViews hides it first.
     */
    private fun setupRemoveAdsButton() {
        setTopSectionVisible(true)
        binding.removeAds.setOnClickListener { onRemoveAdsClicked(it) }
    }

    /**
     * Turning the placeholder flag off before the consent call means the first callback's check
     * passes, and the real banner is shown, unless the flag is switched on again in between.
     */
    private fun onRemoveAdsClicked(view: View) {
        adsViewModel.setPlaceholderAdsEnabled(false)
        adController.showWithConsent(
            true,
            this@SettingsActivity,
            {
                if (!adsViewModel.isPlaceholderAdsEnabled()) adController.showBanner(this@SettingsActivity, binding.llAdLayout)
            },
            {},
            {
                // The third callback fills the ad area with placeholder ads instead; the second
                // callback does nothing.
                Placeholders.showAds(
                    this@SettingsActivity,
                    adsViewModel,
                    binding.llAdLayout
                )
            }
        )
    }

    /**
     * Used for any controller that is not a PremiumAdBanner. It reveals the personalization switch
     * and providers entry, with the switch preset to the controller's current personalization
     * state.
     */
    private fun setupAdsSection() {
        setControlsVisible(true)
        binding.personalizedAdsSwitch.setDefaultValue(adController.isPersonalizedAds(this))
        binding.personalizedAdsSwitch.setOnCheckedChangeListener { button, checked -> onAdToggled(binding, button, checked) }
        binding.adProviders.setOnClickListener { onProvidersClicked(it) }
    }

    /**
     * Stores the new consent, reloads the banner with the matching personalization flag and makes
     * the ad area visible in case it was hidden.
     */
    private fun onAdToggled(binding: SettingsActivityBinding, button: CompoundButton, checked: Boolean) {
        adController.setConsent(this, checked)
        adController.loadBanner(this, binding.llAdLayout, checked)
        binding.llAdLayout.isVisible = true
    }

    private fun onProvidersClicked(view: View) {
        // The layout root is cast to RecyclerView, so dialog_providers must have a RecyclerView as
        // its root or a ClassCastException is thrown. Its rows list the providers the controller
        // reports.
        val recycler  = LayoutInflater.from(this).inflate(R.layout.dialog_providers, null) as RecyclerView
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = SettingsTitleAdapter(adController.getProviders(this))
        Dialogs.showProviders(this, recycler)
    }

    /**
     * A null uri means the picker was cancelled, so nothing is written and no toast appears.
     */
    private fun exportSettings(uri: Uri?) {
        uri ?: return
        try {
            // A screen recreated while the picker was open starts with an empty map.
            if (exportedSettings.isEmpty()) exportedSettings.putAll(SettingsBackup.collect(this))
            // serializeNulls keeps keys whose value is null in the file instead of dropping them;
            // pretty printing changes only the layout.
            val json = GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(exportedSettings)
            // If the resolver returns no stream, nothing is written and neither toast appears. Any
            // exception while collecting, serializing or writing shows the error toast instead.
            contentResolver.openOutputStream(uri)?.let { stream ->
                val writer = OutputStreamWriter(stream, UTF_8).buffered()
                // use closes the buffered writer, and with it the output stream, even when write
                // throws.
                writer.use {
                    writer.write(json)
                    writer.flush()
                }
                Toasts.success(this, R.string.settings_exported).show()
            }
        } catch (e: Exception) {
            Toasts.error(this, R.string.settings_not_exported).show()
        }
    }

    private fun importSettings(uri: Uri?) {
        uri ?: return
        try {
            // A null input stream falls back to the text [] and is parsed like file content. use
            // closes the reader after the whole file has been read.
            val json =
                contentResolver.openInputStream(uri)?.bufferedReader(UTF_8)?.use { it.readText() } ?: "[]"
            val mapType = object : TypeToken<Map<String, Any>>() {}.type
            // With Gson's default handling of untyped values, JSON numbers arrive as Double,
            // objects as maps and arrays as lists, so restore receives those types. A parse error
            // lands in the catch below.
            val settings: Map<String, Any> = Gson().fromJson(json, mapType)
            SettingsBackup.restore(this, settings)
            Toasts.success(this, R.string.settings_imported).show()
            // After a successful restore, the screen closes, which also sets the result through
            // finish, and the app starts again from SplashActivity.
            finish()
            startActivity(Intent(this, SplashActivity::class.java))
        } catch (e: Exception) {
            Toasts.error(this, R.string.settings_not_imported).show()
        }
    }

    /**
     * Every call, including the back arrow and the one after import, sets RESULT_OK with the high
     * quality flag and the buffer size in milliseconds under extras_quality and
     * extras_buffer_size. The result has to be set before super.finish to reach the caller.
     */
    override fun finish() {
        Intent().apply {
            putExtra("extras_quality", settingsViewModel.isHighQualityEnabled())
            putExtra("extras_buffer_size", settingsViewModel.getBufferSize())
            setResult(RESULT_OK, this)
        }
        super.finish()
    }

    /**
     * Binds each setting row to its stored value and handler, hides link rows whose string is
     * empty, and starts the ads consent flow. Called once from onCreate, after the binding exists.
     */
    private fun initViews() {
        val highQuality = settingsViewModel.isHighQualityEnabled()
        binding.highQualitySwitch.setDefaultValue(highQuality)
        binding.highQualitySwitch.setCaption(getString(if (highQuality) R.string.change_quality_to_low else R.string.change_quality_to_high))
        binding.highQualitySwitch.setOnCheckedChangeListener { button, checked -> onHighQualityToggled(binding, button, checked) }

        binding.autoplaySwitch.setDefaultValue(settingsViewModel.isAutoplayEnabled())
        binding.autoplaySwitch.setOnCheckedChangeListener { button, checked -> onAutoplayToggled(button, checked) }

        binding.wifiOnlySwitch.setDefaultValue(settingsViewModel.isWifiOnlyEnabled())
        binding.wifiOnlySwitch.setOnCheckedChangeListener { button, checked -> onWifiOnlyToggled(button, checked) }

        // The media notification option is shown only on API 30 through 32. On other levels the switch keeps
        // its layout visibility and gets no listener.
        if (RadioUtils.isApiBelow(Build.VERSION_CODES.TIRAMISU) && RadioUtils.isApiAtLeast(Build.VERSION_CODES.R)) {
            binding.mediaNotificationSwitch.isVisible = true
            binding.mediaNotificationSwitch.setDefaultValue(settingsViewModel.isMediaNotificationEnabled())
            binding.mediaNotificationSwitch.setOnCheckedChangeListener { button, checked -> onMediaNotificationToggled(button, checked) }
        }

        // The row order here is the index order that AudioFocusAction.toIndex and fromIndex must
        // follow.
        val audioFocusOptions = mutableListOf<String>().apply {
            add(resources.getString(R.string.audio_focus_option_pause))
            add(resources.getString(R.string.audio_focus_option_stop))
            add(resources.getString(R.string.audio_focus_option_nothing))
        }
        binding.audioFocus.setOnClickListener { onAudioFocusClicked(audioFocusOptions, it) }

        val bufferSizeOptions = mutableListOf<String>().apply {
            // Each buffer_sizes entry is formatted through the sec string. The picked row index is
            // what mapBufferIndexToMillis converts, so the array's order has to line up with those
            // two tables.
            addAll(resources.getStringArray(R.array.buffer_sizes).map { resources.getString(R.string.sec, it) })
        }
        binding.bufferSize.setOnClickListener { onBufferSizeClicked(bufferSizeOptions, it) }

        // Link entries with an empty resource stay hidden: associate here, then the social links
        // and beta testing below.
        binding.associate.isVisible = getString(R.string.associate_link).isNotEmpty()
        binding.associate.setOnClickListener { openAssociateLink() }

        binding.back.setOnClickListener { onBackClicked(it) }
        binding.support.setOnClickListener { onSupportClicked(it) }
        binding.privacyPolicy.setOnClickListener { onPrivacyPolicyClicked(it) }
        binding.bmc.setOnClickListener { onBmcClicked(it) }
        binding.reportIssue.setOnClickListener { onReportIssueClicked(it) }

        val facebookIsDefined = getString(R.string.fb_link).isNotEmpty()
        val instagramIsDefined = getString(R.string.ig_link).isNotEmpty()
        // The whole follow-us card hides when both links are empty. Otherwise each button shows
        // only if its own link is set, so a Facebook link alone leaves the Instagram button hidden
        // inside a visible card.
        if (!facebookIsDefined && !instagramIsDefined) {
            binding.socialLinks.isVisible = false
        } else {
            binding.socialLinks.isVisible = true
            binding.facebook.isVisible = facebookIsDefined
            binding.facebook.setOnClickListener { onFacebookClicked(it) }
            binding.instagram.isVisible = instagramIsDefined
            binding.instagram.setOnClickListener { onInstagramClicked(it) }
        }

        binding.betaTesting.isVisible = getString(R.string.beta_testing_link).isNotEmpty()
        binding.betaTesting.setOnClickListener { onBetaClicked(it) }

        // The settings are captured now, before the picker opens, and the suggested file name is
        // the app name followed by " Export.json".
        binding.exportSettings.setOnClickListener {
            exportedSettings.clear()
            exportedSettings.putAll(SettingsBackup.collect(this))
            exportLauncher.launch(getString(R.string.app_name) + " Export.json")
        }
        binding.importSettings.setOnClickListener {
            // Plain text and generic binary types are accepted alongside JSON, so a backup file
            // need not be labelled as JSON to be picked.
            importLauncher.launch(arrayOf("application/json", "text/plain", "application/octet-stream"))
        }

        // Both ad sections start hidden and are revealed only from the consent callback below.
        setControlsVisible(false)
        setTopSectionVisible(false)

        if (adsViewModel.showAds()) {
            adController.requestConsent(this) { canShow ->
                if (canShow) {
                    // A PremiumAdBanner gets only the remove-ads entry, and any other controller
                    // gets the personalization switch and provider list. When canShow is false,
                    // both stay hidden.
                    if (adController is PremiumAdBanner) {
                        setupRemoveAdsButton()
                    } else {
                        setupAdsSection()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is applied before the layout is inflated and set as the content view.
        ThemeManager.instance.applyTheme(this)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Placeholders.applyStatusBarStyle(window, applicationContext)
        initViews()

        // The banner area is filled separately from the consent flow in initViews. After the flag
        // is refreshed, placeholders show when it is on, and the real banner shows otherwise.
        if (adsViewModel.showAds()) {
            adsViewModel.refreshAdsEnabled(this)
            if (adsViewModel.isPlaceholderAdsEnabled()) {
                Placeholders.showAds(this, adsViewModel, binding.llAdLayout)
            } else {
                adController.showBanner(this, binding.llAdLayout)
            }
            binding.llAdLayout.isVisible = true
        }
    }

    /** The settings dialogs of app.dialog.Dialogs' factory, each handing back the picked index. */
    private object Dialogs {
        /**
         * Each factory callback delivers Any?, which is cast to Int for the caller; a value that
         * is not an Int throws ClassCastException.
         */
        private val factory = app.dialog.Dialogs.factory
        fun showAudioFocusPicker(ctx: Context, items: List<String>, selected: Int, onPick: (Int) -> Unit) = factory.showAudioFocus(ctx, items, selected) { i: Any? -> onPick(i as Int) }
        fun showBufferSizePicker(ctx: Context, items: List<String>, selected: Int, onPick: (Int) -> Unit) = factory.showBufferSetting(ctx, items, selected) { i: Any? -> onPick(i as Int) }
        fun showSupport(ctx: Context) = factory.showDisclaimer(ctx)
        fun showReportIssue(ctx: Context, view: View): Dialog = factory.showWrappedDialog(ctx, view)
        fun showProviders(ctx: Context, view: View) = factory.showAdProviders(ctx, view)
    }

    /** Toasts through Placeholders.showToast, the app's one toast helper. */
    private object Toasts {
        /**
         * Keeps the context and the string resource until show is called, which resolves the text
         * at that point.
         */
        class Message(private val ctx: Context, private val text: Int) {
            fun show() = Placeholders.showToast(ctx, ctx.getString(text))
        }
        /**
         * success and error build the same Message; only the resource passed in differs between
         * them.
         */
        fun success(ctx: Context, text: Int) = Message(ctx, text)
        fun error(ctx: Context, text: Int) = Message(ctx, text)
    }
}

// The names this screen uses, pointed at the members of the binding, the view models and the shared
// helpers that stand for them.
private val SettingsActivityBinding.highQualitySwitch get() = sbQuality
private val SettingsActivityBinding.autoplaySwitch get() = sbAutoplay
private val SettingsActivityBinding.wifiOnlySwitch get() = sbWifiOnly
private val SettingsActivityBinding.mediaNotificationSwitch get() = sbMediaNotification
private val SettingsActivityBinding.audioFocus get() = sbAudioFocusSetting
private val SettingsActivityBinding.bufferSize get() = sbBufferSize
private val SettingsActivityBinding.associate get() = sbAssociate
private val SettingsActivityBinding.back get() = ivBack
private val SettingsActivityBinding.support get() = sbDisclaimer
private val SettingsActivityBinding.privacyPolicy get() = sbPrivacyPolicy
private val SettingsActivityBinding.bmc get() = sbBmc
private val SettingsActivityBinding.reportIssue get() = sbReportIssue
private val SettingsActivityBinding.socialLinks get() = mcvFollowUs
private val SettingsActivityBinding.facebook get() = sbFacebook
private val SettingsActivityBinding.instagram get() = sbInstagram
private val SettingsActivityBinding.betaTesting get() = sbBetaTesting
private val SettingsActivityBinding.exportSettings get() = sbExport
private val SettingsActivityBinding.importSettings get() = sbImport
private val SettingsActivityBinding.removeAds get() = sbConsent
private val SettingsActivityBinding.personalizedAdsSwitch get() = sbPersonalizedAds
private val SettingsActivityBinding.adProviders get() = sbAdProviders

/**
 * The placeholder flag this screen reads and writes is the view model's ads enabled flag.
 */
private fun AdsViewModel.isPlaceholderAdsEnabled() = isAdsEnabled()
private fun AdsViewModel.setPlaceholderAdsEnabled(enabled: Boolean) = setAdsEnabled(enabled)

/**
 * Export reads the settings map through toMap, and import writes a map back through applyMap.
 */
private fun SettingsBackup.collect(ctx: Context) = toMap(ctx)
private fun SettingsBackup.restore(ctx: Context, items: Map<String, Any?>) = applyMap(ctx, items)
