/*
 * Opens the app's other screens under Robolectric the way a user reaches them: launcher, splash
 * sync, main screen, then a menu item, dialog or button. follow builds whichever activity the
 * previous screen started, checks its class and idles the main looper so delayed setup runs; the
 * tests chain it to move from screen to screen. Each test starts with a fresh API server, cleared
 * test purchases and a reset view-model factory. The playback service cannot be bound here. The
 * tests cover stored settings and the result sent back to main, export and import, the web view,
 * the product list, and the consent and ad-removal flow.
 */
package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.MainActivity;
import com.cylerex.skradio.activities.ProductsActivity;
import com.cylerex.skradio.activities.SettingsActivity;
import com.cylerex.skradio.activities.SplashActivity;
import com.cylerex.skradio.activities.WebViewActivity;
import com.cylerex.skradio.services.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.radio2.PlayerPrefs;
import app.radio3.SettingsStore;
import billing.BillingProvider;

/** Jobs 20, 22, 23 and 24: consent and ads, settings, web view and products, each opened from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The API server is restarted before each test; the web view test restarts it again with
        // changed data.
        LocalServers.startApi(null);
        // Purchases are cleared so every product starts out unbought.
        BillingProvider.clearPurchasesForTest();
        // The view-model factory is reset before each test.
        LocalServers.resetViewModelFactory();
        // No playback service here (PlaybackTest binds it): its MediaBrowser clients stay unconnected.
        shadowOf((Application) context).declareComponentUnbindable(new ComponentName(context, MusicService.class));
    }

    /** Launcher intent -> splash (station sync) -> the MainActivity intent it starts. */
    private MainActivity openMain() {
        // No favourites are marked here.
        main = Robolectric.buildActivity(MainActivity.class, PlaybackTest.startToMain()).setup().get();
        return main;
    }

    /** Builds the activity that `from` started last (checking its class) and lets its posted setup run. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the class name first gives a clear failure when a different screen was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // 200 ms covers the settings rows, which load their stored values 100 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private SettingsActivity openSettings() {
        // clickMenuItem sends the item through the activity's options-menu handling, which starts
        // the settings screen.
        shadowOf(openMain()).clickMenuItem(R.id.action_settings);
        return follow(main, SettingsActivity.class);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static boolean checked(Activity activity, int row) {
        // Each settings row holds its switch under the id switch_widget; this reads that switch's
        // state.
        return ((CompoundButton) activity.findViewById(row).findViewById(R.id.switch_widget)).isChecked();
    }

    private static void pick(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Checking an item alone stores nothing; the positive button commits the choice.
        DialogSingleChoiceExtKt.checkItem(dialog, index);
        dialog.findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The product rows' titles once the billing stand-in has answered. */
    private static List<String> titles(ProductsActivity products) {
        RecyclerView list = products.findViewById(R.id.rv_purchases);
        LocalServers.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no rows until it is measured and laid out. The tall exact height
        // gives the rows room to be bound, so the child count below covers the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_product_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void settingsAreSavedReadBackAndTheQualityResultReachesMain() {
        SettingsActivity settings = openSettings();
        // Read first because the stored quality is not set by the test; the toggle should leave
        // its inverse.
        boolean hq = PlayerPrefs.instance.isHqEnabled(context);
        click(settings, R.id.sb_quality);
        click(settings, R.id.sb_autoplay);
        click(settings, R.id.sb_wifi_only);
        click(settings, R.id.sb_buffer_size);
        // Picking index 6 in the buffer dialog must store "15000", as the assertions below check.
        pick(6);
        click(settings, R.id.sb_audio_focus_setting);
        // Picking index 1 in the audio focus dialog must store "1".
        pick(1);

        assertEquals(!hq, PlayerPrefs.instance.isHqEnabled(context));
        assertEquals("1", new SettingsStore("key_is_autoplay_enabled").getValue());
        assertEquals("1", new SettingsStore("key_is_wifi_only_enabled").getValue());
        assertEquals("15000", new SettingsStore("key_buffer_size").getValue());
        assertEquals("1", new SettingsStore("key_audio_focus_action").getValue());

        // A second settings screen reads everything back from storage, so its switches and
        // preselected buffer choice show the saved values.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity again = follow(main, SettingsActivity.class);
        assertTrue(checked(again, R.id.sb_autoplay) && checked(again, R.id.sb_wifi_only));
        assertEquals(!hq, checked(again, R.id.sb_quality));
        click(again, R.id.sb_buffer_size);
        assertTrue(DialogSingleChoiceExtKt.isItemChecked((MaterialDialog) ShadowDialog.getLatestDialog(), 6));

        // Goes back on the first settings screen, which is still alive, so its result holds the
        // changed settings.
        click(settings, R.id.iv_back);
        assertTrue(settings.isFinishing());
        Intent result = shadowOf(settings).getResultIntent();
        // The result carries the chosen buffer size, 15000, as an int extra.
        assertEquals(15000, result.getIntExtra("extras_buffer_size", 0));
        // The flag is static and outlives this test, so it is cleared before the result is
        // delivered to prove main sets it, and cleared again after.
        MusicService.qualityChanged = false;
        // The settings screen's own intent serves as the request to match, since main started it.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), result);
        assertTrue(MusicService.qualityChanged);
        MusicService.qualityChanged = false;
    }

    @Test
    public void exportedSettingsAreRestoredByImportAndABrokenFileIsRefused() throws Exception {
        shadowOf(openMain()).clickMenuItem(R.id.action_settings);
        // A controller is kept so the screen can be recreated further down.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SettingsActivity settings = screen.get();
        click(settings, R.id.sb_autoplay);
        // content: documents (closing a file: descriptor needs --add-opens java.base/java.io under this JDK)
        Uri doc = Uri.parse("content://documents/settings.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the export writes to this URI lands in written.
        shadowOf(context.getContentResolver()).registerOutputStream(doc, written);
        click(settings, R.id.sb_export);
        Intent export = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.getAction());
        // Returning the document URI from the create-document picker makes the screen write its
        // JSON there.
        shadowOf(settings).receiveResult(export, Activity.RESULT_OK, new Intent().setData(doc));
        String json = new String(written.toByteArray(), StandardCharsets.UTF_8);
        // The autoplay switch turned on above shows up in the export as 1.
        assertTrue(json, json.contains("\"autoplay\": 1"));
        assertEquals(context.getString(R.string.settings_exported), ShadowToast.getTextOfLatestToast());

        // The screen is recreated (a rotation) while the picker is open: the new screen writes the same settings.
        Uri again = Uri.parse("content://documents/again.json");
        ByteArrayOutputStream rewritten = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver()).registerOutputStream(again, rewritten);
        click(settings, R.id.sb_export);
        // The request code is kept because the recreated screen receives the result through its
        // own result registry, not through the old activity.
        int request = shadowOf(settings).getNextStartedActivityForResult().requestCode;
        settings = screen.recreate().get();
        // the switch rows take their stored values 100 ms after setup, as in follow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settings.getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, new Intent().setData(again));
        // The recreated screen must write exactly the same JSON as the first export.
        assertEquals(json, new String(rewritten.toByteArray(), StandardCharsets.UTF_8));

        // Text that is not JSON must be turned down with settings_not_imported, and the screen
        // stays open.
        importDocument(settings, "not json");
        assertEquals(context.getString(R.string.settings_not_imported), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());

        // Turns autoplay back off ("0") so the import below visibly restores the exported "1".
        click(settings, R.id.sb_autoplay);
        assertEquals("0", new SettingsStore("key_is_autoplay_enabled").getValue());
        importDocument(settings, json);
        assertEquals("1", new SettingsStore("key_is_autoplay_enabled").getValue());
        assertEquals(context.getString(R.string.settings_imported), ShadowToast.getTextOfLatestToast());
        // A successful import finishes settings and restarts the app from the splash screen.
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    private void importDocument(SettingsActivity settings, String text) {
        // The URI is keyed by text length, so two imports in one test need texts of different
        // lengths. For example, "not json" maps to 8.json.
        Uri doc = Uri.parse("content://documents/" + text.length() + ".json");
        // The content resolver serves these bytes when the screen opens the chosen URI.
        shadowOf(context.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        click(settings, R.id.sb_import);
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(open, Activity.RESULT_OK, new Intent().setData(doc));
    }

    @Test
    public void stationWebsiteOpensInTheWebViewWithHistoryUrlBarAndOfflinePlayer() throws Exception {
        File next = File.createTempFile("next", ".html");
        // The first page holds one link to the second, empty page; both are local files, so
        // loading them needs no network.
        File page = Files.write(File.createTempFile("page", ".html").toPath(), ("<a href='" + Uri.fromFile(next) + "'>next</a>").getBytes()).toFile();
        String first = Uri.fromFile(page).toString();
        String second = Uri.fromFile(next).toString();
        String data = new String(Files.readAllBytes(Paths.get("stubs/radioapi/data.json")), StandardCharsets.UTF_8);
        // Sets the first page as the website of the station whose entry follows that pattern in
        // the API data; the web view then shows it under the name "Local Test Radio".
        LocalServers.startApi(data.replace("\"http://localhost:8765/\", \"uuid\"", "\"" + first + "\", \"uuid\""));
        click(openMain(), R.id.iv_info);
        // The info dialog's website button starts the web view screen with the station's address.
        ShadowDialog.getLatestDialog().findViewById(R.id.sb_website).performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView engine = shadowOf(view);
        assertEquals(first, engine.getLastLoadedUrl());
        // Mixed content must be turned off for the loaded page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        assertEquals(first, text(web.findViewById(R.id.tv_site_url)));
        assertEquals("Local Test Radio", text(web.findViewById(R.id.tv_radio_name)));

        // The shadow engine keeps no history and fires no page callbacks unless told to.
        engine.pushEntryToHistory(first);
        engine.performSuccessfulPageLoadClientCallbacks();
        // Returning true means the screen handles the link itself; it loads the URL, so the URL
        // bar and the last loaded URL follow.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(view, second));
        // Adds the second page to the history by hand, so back and forward have two entries to
        // move between.
        engine.pushEntryToHistory(second);
        LocalServers.waitUntil(() -> second.equals(text(web.findViewById(R.id.tv_site_url))));
        assertEquals(second, engine.getLastLoadedUrl());

        // Back and forward step through that two-entry history, and the URL bar follows each step.
        shadowOf(web).clickMenuItem(R.id.action_back);
        assertEquals(first, text(web.findViewById(R.id.tv_site_url)));
        shadowOf(web).clickMenuItem(R.id.action_forward);
        assertEquals(second, text(web.findViewById(R.id.tv_site_url)));
        shadowOf(web).clickMenuItem(R.id.action_reload);
        assertEquals(1, engine.getReloadInvocations());
        // The system back press first goes back in the page history instead of closing the screen.
        web.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(first, text(web.findViewById(R.id.tv_site_url)));
        assertFalse(web.isFinishing());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the web view's play button shows no_connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(web, R.id.btn_play_pause);
        assertEquals(context.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) web.findViewById(R.id.t_main_toolbar)).getChildAt(1).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void productsAreListedUnpaidAndOwnedAllThemesHidesTheSingleThemes() {
        shadowOf(openMain()).clickMenuItem(R.id.action_enhancements);
        ProductsActivity products = follow(main, ProductsActivity.class);
        List<String> titles = titles(products);
        // With nothing bought, eight product rows appear, none marked as bought, and the empty
        // view is hidden.
        assertEquals(titles.toString(), 8, titles.size());
        assertTrue(titles.toString(), titles.stream().noneMatch(t -> t.contains(context.getString(R.string.already_bought))));
        assertEquals(View.GONE, products.findViewById(R.id.tv_empty_view).getVisibility());

        // Once all_themes counts as bought, the list shrinks to four rows, and the last row's
        // title ends with the bought marker in brackets.
        BillingProvider.setPurchasedForTest("all_themes", true);
        shadowOf(main).clickMenuItem(R.id.action_enhancements);
        titles = titles(follow(main, ProductsActivity.class));
        assertEquals(titles.toString(), 4, titles.size());
        assertTrue(titles.toString(), titles.get(3).endsWith("(" + context.getString(R.string.already_bought) + ")"));
    }

    @Test
    public void consentDialogAndRemoveAdsBannerLeadToAnUnpaidPurchase() {
        openMain();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The remove-ads button gets its listener later, so the test waits for it before clicking.
        LocalServers.waitUntil(() -> consent.findViewById(R.id.b_action_remove_ads).hasOnClickListeners());
        consent.findViewById(R.id.b_action_remove_ads).performClick();
        // Choosing personalised ads must add a banner whose text says so.
        consent.findViewById(R.id.b_action_personalized).performClick();
        LocalServers.waitUntil(() -> ((ViewGroup) main.findViewById(R.id.ll_ad_layout)).getChildCount() > 0);
        View banner = ((ViewGroup) main.findViewById(R.id.ll_ad_layout)).getChildAt(0);
        assertEquals("ad_banner", banner.getContentDescription());
        assertTrue(((TextView) banner).getText().toString().contains("(personalised)"));

        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = follow(main, SettingsActivity.class);
        // The ad layout row on the settings screen opens the products screen, which then shows a
        // "Remove ads" offer dialog.
        click(settings, R.id.ll_ad_layout);
        ProductsActivity products = follow(settings, ProductsActivity.class);
        LocalServers.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.b_continue) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Remove ads", text(offer.findViewById(R.id.tv_title)));
        offer.findViewById(R.id.b_continue).performClick();
        // Two purchase attempts are expected, both for ads_removal.
        LocalServers.waitUntil(() -> BillingProvider.getPurchaseAttempts().size() == 2);

        assertEquals(List.of("ads_removal", "ads_removal"), BillingProvider.getPurchaseAttempts());
        // Neither attempt completes, so the ad-removal setting stays "0" and no product row is
        // marked bought.
        assertEquals("0", new SettingsStore("key_inapp_ads_removal").getValue());
        assertTrue(titles(products).stream().noneMatch(t -> t.contains(context.getString(R.string.already_bought))));
    }
}
