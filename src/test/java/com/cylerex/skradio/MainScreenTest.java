package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.afollestad.materialdialogs.R.id.md_button_negative;
import static com.afollestad.materialdialogs.R.id.md_button_neutral;
import static com.afollestad.materialdialogs.R.id.md_button_positive;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.AboutActivity;
import com.cylerex.skradio.activities.MainActivity;
import com.cylerex.skradio.activities.ProductsActivity;
import com.cylerex.skradio.activities.SettingsActivity;
import com.cylerex.skradio.activities.SplashActivity;
import com.cylerex.skradio.activities.WebViewActivity;
import com.cylerex.skradio.activities.alarm.AlarmSettingsActivity;
import com.cylerex.skradio.viewModel.RadioViewModel;
import com.google.android.material.slider.Slider;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.ItemTouchHelperAdapter;
import app.radio2.PlayerPrefs;
import app.radio3.Alarm;
import app.radio3.RadioStation;
import app.radio3.SettingsStore;
import billing.BillingProvider;

/** Jobs 5, 6 and 8-20: the main screen, opened from the launcher intent through the splash. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private MainActivity main;

    /** Launcher intent -> splash (API stand-in) -> the intent it starts -> MainActivity; before runs first. */
    private MainActivity start(boolean keepDialogs, Runnable before) throws Exception {
        LocalServers.startApi(null);
        // Cleared before any activity is built, so none of them gets a view model tied to an
        // earlier test's Application.
        LocalServers.resetViewModelFactory();
        Intent next = PlaybackTest.startToMain();
        // Runs after the splash and before MainActivity is built, so settings saved here are what
        // MainActivity reads.
        before.run();
        // Playback is the playback tests' job: the browser finds no service to bind here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, com.cylerex.skradio.services.MusicService.class));
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        if (!keepDialogs) {
            // Dialogs the screen opens by itself, such as consent or rating, are dismissed unless
            // kept, so dialog() returns the one the test opens.
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        }
        return main;
    }

    private MainActivity start() throws Exception {
        return start(false, () -> { });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog d, int button) {
        d.findViewById(button).performClick();
        idle();
    }

    private static String text(Object root, int id) {
        TextView view = root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return view.getText().toString();
    }

    /** Each row of the station list as its adapter binds it. */
    private List<View> rows() {
        RecyclerView list = main.findViewById(R.id.rv_radio_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder instead of reading laid-out children, so
            // rows outside the visible area count too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            TextView title = row.findViewById(R.id.tv_radio_name);
            // Section headers and action rows have no tv_radio_name; their text is in
            // tv_item_title.
            names.add((title != null ? title : (TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        return rows().get(names().indexOf(name));
    }

    private void tap(String name) {
        View row = row(name);
        View title = row.findViewById(R.id.tv_radio_name);
        (title != null ? title : row).performClick();
        idle();
    }

    private String page() {
        ViewPager pager = main.findViewById(R.id.vp_radios);
        return ((MainActivity.RadioPagerAdapter) pager.getAdapter()).getRadios().get(pager.getCurrentItem()).getName();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void mailApp() {
        // Registers a compose activity for mailto ACTION_SENDTO, so mail intents find a handler;
        // call it before any step that sends mail.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    @Test
    public void listHasSectionsSearchFiltersClearResetsAndTapSelects() throws Exception {
        start();
        List<String> names = names();
        int recommended = names.indexOf(main.getString(R.string.recommended_radios));
        assertFalse(names.contains(main.getString(R.string.favourite_radios)));
        assertEquals("Local Test Radio", names.get(recommended + 1));
        assertTrue(names.indexOf(main.getString(R.string.all_radios)) > recommended);
        assertEquals(main.getString(R.string.add_radio), names.get(names.size() - 1));
        int all = names.size();

        ((TextView) main.findViewById(R.id.met_search)).setText("rock");
        // Filtering does not happen at once, so the looper runs until the list shrinks.
        LocalServers.waitUntil(() -> names().size() < all);
        assertTrue(names().contains("Local Rock Radio"));
        // Skips the last two rows, the trailing action rows with add_radio last; every other row
        // must match the query.
        for (String name : names().subList(0, names().size() - 2)) {
            assertTrue(name, name.toLowerCase().contains("rock"));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_clear_search).getVisibility());
        click(R.id.iv_clear_search);
        LocalServers.waitUntil(() -> names().size() == all);
        assertEquals(View.GONE, main.findViewById(R.id.iv_clear_search).getVisibility());
        ((TextView) main.findViewById(R.id.met_search)).setText("local rock");
        LocalServers.waitUntil(() -> names().size() < all);
        assertEquals("Local Rock Radio", names().get(0));

        tap("Local Rock Radio");
        assertEquals("Local Rock Radio", page());
    }


    @Test
    public void heartTogglesFavouriteWithMessageAndKeepsTheOrder() throws Exception {
        start();
        click(R.id.iv_heart);
        assertEquals("Local Test Radio " + main.getString(R.string.favourites_add), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.accessibility_remove_favourite_radio), main.findViewById(R.id.iv_heart).getContentDescription());
        tap("Local Rock Radio");
        click(R.id.iv_heart);
        List<String> names = names();
        // Once any favourite exists, its section heads the list.
        assertEquals(main.getString(R.string.favourite_radios), names.get(0));
        // Favourites keep the order they were added in, not the alphabet: Test was hearted before
        // Rock, so Test comes first although "Rock" sorts earlier.
        assertEquals(List.of("Local Test Radio", "Local Rock Radio"), names.subList(1, 3));
        assertEquals(2, RadioStation.Companion.getFavouritesByName().size());

        click(R.id.iv_heart);
        assertEquals("Local Rock Radio " + main.getString(R.string.favourites_remove), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Local Test Radio"), names().subList(1, 2));
        assertFalse(PlaybackTest.station("Local Rock Radio").isFavourite());
    }

    @Test
    public void volumeSliderSetsAndFollowsTheStreamVolume() throws Exception {
        start();
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        Slider slider = main.findViewById(R.id.s_volume_component);
        slider.setValue(60);
        idle();
        // The slider works in percent of the maximum: with a maximum of 15, 60 gives round(9.0) =
        // 9.
        assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The volume is changed outside the app, so the notification on Settings.System is what
        // makes the slider follow.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        // Volume 3 out of a maximum of 15 gives 300 / 15 = 20 percent, with 0.5 slack for
        // rounding.
        assertEquals(Math.round(300f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), slider.getValue(), 0.5f);
    }

    @Test
    public void sleepTimerRefusesEmptyFieldCountsDownAndCancels() throws Exception {
        start();
        click(R.id.tv_timer_text);
        ((TextView) dialog().findViewById(R.id.met_shutdown_min)).setText("");
        press(dialog(), md_button_positive);
        assertEquals(main.getString(R.string.no_time), text(main, R.id.tv_timer_text));

        click(R.id.tv_timer_text);
        ((TextView) dialog().findViewById(R.id.met_shutdown_min)).setText("5");
        press(dialog(), md_button_positive);
        // Three seconds of looper time after a 5-minute timer; accepting 04:55 to 04:59 leaves
        // slack for when ticks land.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(text(main, R.id.tv_timer_text), text(main, R.id.tv_timer_text).matches("04:5[5-9]"));

        click(R.id.tv_timer_text);
        assertEquals(main.getString(R.string.cancel_timer_question), text(dialog().getWindow().getDecorView(), com.afollestad.materialdialogs.R.id.md_text_title));
        press(dialog(), md_button_positive);
        assertEquals(main.getString(R.string.no_time), text(main, R.id.tv_timer_text));
        assertEquals(0L, PlayerPrefs.instance.getTimerTime(app));

        // The screen closes for good while a timer runs: its countdown stops, and the next screen's takes over.
        click(R.id.tv_timer_text);
        ((TextView) dialog().findViewById(R.id.met_shutdown_min)).setText("1");
        press(dialog(), md_button_positive);
        RadioViewModel closed = new ViewModelProvider(main).get(RadioViewModel.class);
        // Clearing the store retires the first screen's view model. Its remaining time must stay
        // frozen while the new screen counts its own 1-minute timer down to 00:5x.
        main.getViewModelStore().clear();
        // Read after clearing, so the assertion below shows the old countdown no longer moves.
        long left = closed.getRemainingTimeLive().getValue();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(left, (long) closed.getRemainingTimeLive().getValue());
        assertTrue(text(again, R.id.tv_timer_text), text(again, R.id.tv_timer_text).matches("00:5[5-9]"));
    }

    @Test
    public void alarmNeedsPermissionThenPickerSetsLabelAndCancelDialogClearsIt() throws Exception {
        start();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(storage[0]));
        click(R.id.tv_alarm_text);
        assertEquals(storage[0], shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered by hand; a denial only shows the toast and opens no picker.
        main.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.permission_missing), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(storage);
        // Granted in the shadow as well, so any permission check the app makes agrees with the
        // result passed in.
        main.onRequestPermissionsResult(2, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        TimePickerDialog picker = (TimePickerDialog) main.getSupportFragmentManager().findFragmentByTag("RadioStartTimepicker");
        // Calls the picker's listener directly with 07:30:00, as if the user had picked that time.
        picker.getOnTimeSetListener().onTimeSet(picker, 7, 30, 0);
        idle();
        assertTrue(text(main, R.id.tv_alarm_text).endsWith("07:30"));
        assertEquals(Alarm.Companion.getNextAlarmText(), text(main, R.id.tv_alarm_text));
        assertEquals(1, Alarm.Companion.getActiveAlarms().size());
        Alarm alarm = Alarm.Companion.getActiveAlarms().get(0);
        // The alarm plays the station shown on the current page.
        assertEquals(page(), alarm.getRadioSource().getName());
        assertEquals(alarm.getTimeUntilText(main), ShadowToast.getTextOfLatestToast());
        // one entry a day: all seven days
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(7, alarms.getScheduledAlarms().size());
        // without the exact-alarm permission no alarm clock is set: it would need that permission
        AlarmManager manager = app.getSystemService(AlarmManager.class);
        assertFalse(manager.canScheduleExactAlarms());
        assertNull(manager.getNextAlarmClock());

        click(R.id.tv_alarm_text);
        press(dialog(), md_button_positive);
        assertEquals(main.getString(R.string.no_time), text(main, R.id.tv_alarm_text));
        assertTrue(Alarm.Companion.getActiveAlarms().isEmpty());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void fullAlarmsOpenTheAlarmSettingsScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Saved after the splash, so MainActivity sees the full-alarms purchase and opens the
        // settings screen instead of the picker.
        start(false, () -> new SettingsStore("key_inapp_full_alarms", "1").save());
        click(R.id.tv_alarm_text);
        assertEquals(AlarmSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void reorderedFavouritesAreSavedInTheirNewOrder() throws Exception {
        start(false, () -> {
            PlaybackTest.station("Local Rock Radio").updateFavourite(true);
            PlaybackTest.station("Local Test Radio").updateFavourite(true);
        });
        row("Local Test Radio").performLongClick();
        idle();
        MaterialDialog reorder = dialog();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) reorder.findViewById(com.afollestad.materialdialogs.R.id.md_scrollview_frame_content)).getChildAt(0);
        ((ItemTouchHelperAdapter) list.getAdapter()).onItemMove(0, 1);
        press(reorder, md_button_positive);

        assertEquals(List.of("Local Test Radio", "Local Rock Radio"), names().subList(1, 3));
        assertEquals(1, PlaybackTest.station("Local Test Radio").getFavouriteOrder());
        assertEquals(2, PlaybackTest.station("Local Rock Radio").getFavouriteOrder());

        // A row that showed a favourite, reused for a station that is not one, opens no reorder dialog.
        RecyclerView stations = main.findViewById(R.id.rv_radio_list);
        RecyclerView.Adapter adapter = stations.getAdapter();
        // lastIndexOf takes the station's row in the all-stations section, not its copy among the
        // favourites.
        int favourite = names().lastIndexOf("Local Test Radio"), other = names().lastIndexOf("Radio Proglas");
        // Both rows share a view type, so one holder can be rebound from the favourite to the
        // other station.
        assertEquals(adapter.getItemViewType(favourite), adapter.getItemViewType(other));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(stations, adapter.getItemViewType(favourite));
        adapter.bindViewHolder(holder, favourite);
        adapter.bindViewHolder(holder, other);
        new android.widget.FrameLayout(main).addView(holder.itemView);
        holder.itemView.findViewById(R.id.tv_radio_name).performLongClick();
        idle();
        // The same dialog is still the latest, so the long click on the rebound row showed no new
        // one.
        assertSame(reorder, dialog());
    }

    @Test
    public void ownStationNeedsNameAndUrlRefusesDuplicatesAndIsEditedAndDeleted() throws Exception {
        start();
        row(main.getString(R.string.add_radio)).performClick();
        idle();
        MaterialDialog add = dialog();
        press(add, md_button_positive);
        assertEquals(main.getString(R.string.field_required), ((MaterialEditText) add.findViewById(R.id.met_radio_name)).getError());
        assertEquals(main.getString(R.string.field_required), ((MaterialEditText) add.findViewById(R.id.met_url)).getError());
        ((TextView) add.findViewById(R.id.met_radio_name)).setText("Local Rock Radio");
        ((TextView) add.findViewById(R.id.met_url)).setText("http://localhost:8765/own.mp3");
        press(add, md_button_positive);
        // Name clash with a listed station: the error is shown and the dialog stays open.
        assertEquals(main.getString(R.string.already_exists), ((MaterialEditText) add.findViewById(R.id.met_radio_name)).getError());
        assertTrue(add.isShowing());
        ((TextView) add.findViewById(R.id.met_radio_name)).setText("My Own");
        press(add, md_button_positive);
        assertFalse(add.isShowing());
        assertEquals("My Own " + main.getString(R.string.own_add), ShadowToast.getTextOfLatestToast());
        List<String> names = names();
        assertEquals("My Own", names.get(names.indexOf(main.getString(R.string.own_radios)) + 1));

        row("My Own").findViewById(R.id.iv_item_icon).performClick();
        idle();
        ((TextView) dialog().findViewById(R.id.met_url)).setText("http://localhost:8765/own2.mp3");
        press(dialog(), md_button_positive);
        assertEquals("My Own " + main.getString(R.string.own_edit), ShadowToast.getTextOfLatestToast());
        assertEquals("http://localhost:8765/own2.mp3", PlaybackTest.station("My Own").getHighQualityUrl());

        row("My Own").findViewById(R.id.iv_item_icon).performClick();
        idle();
        // The neutral button deletes the own station.
        press(dialog(), md_button_neutral);
        assertEquals("My Own " + main.getString(R.string.own_remove), ShadowToast.getTextOfLatestToast());
        assertNull(PlaybackTest.station("My Own"));
        assertFalse(names().contains("My Own"));
    }

    @Test
    public void proposeOffersASimilarStationElseSendsAnEmail() throws Exception {
        start();
        mailApp();
        row(main.getString(R.string.propose_radio)).performClick();
        idle();
        MaterialDialog propose = dialog();
        press(propose, R.id.b_next);
        assertEquals(main.getString(R.string.field_required), ((MaterialEditText) propose.findViewById(R.id.met_radio_name)).getError());
        ((TextView) propose.findViewById(R.id.met_radio_name)).setText("Local Rok Radio");
        press(propose, R.id.b_next);
        assertEquals(main.getString(R.string.did_you_mean, "Local Rock Radio"), text(propose.getWindow().getDecorView(), R.id.tv_did_you_mean));
        press(propose, R.id.b_yes);
        assertEquals("Local Rock Radio", page());

        row(main.getString(R.string.propose_radio)).performClick();
        idle();
        propose = dialog();
        ((TextView) propose.findViewById(R.id.met_radio_name)).setText("Zzqx Station");
        press(propose, R.id.b_next);
        assertEquals(View.VISIBLE, propose.findViewById(R.id.ll_suggest_website).getVisibility());
        press(propose, R.id.b_finish);
        // The started intent carries the mail intent as its EXTRA_INTENT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Zzqx Station"));
    }

    @Test
    public void infoDialogOpensWebsiteInTheWebViewAndStreamInAViewer() throws Exception {
        start();
        click(R.id.iv_info);
        press(dialog(), R.id.sb_website);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/", web.getStringExtra("extra_url"));
        assertEquals("Local Test Radio", web.getStringExtra("extra_radio_name"));

        click(R.id.iv_info);
        press(dialog(), R.id.sb_url);
        Intent stream = next();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertTrue(stream.getDataString().startsWith("http://localhost:8765/stream.mp3"));

        mailApp();
        click(R.id.iv_info);
        press(dialog(), R.id.sb_contact_us);
        assertEquals(Intent.ACTION_SENDTO, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void shareSendsTheStationThroughAChooser() throws Exception {
        start();
        click(R.id.iv_info);
        press(dialog(), R.id.sb_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_radio_text, "Local Test Radio")));
    }

    @Test
    public void rateDialogOnTheTenthLaunchLeadsToStoreOrFeedbackAndNeverHidesIt() throws Exception {
        // The counter is at 9, so this start is the tenth launch, the one that shows the rating
        // dialog.
        new SettingsStore("key_total_launches", "9").save();
        start(true, () -> { });
        mailApp();
        MaterialDialog rate = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps the last shown dialog that has star views; other dialogs, such as consent, may
            // be open as well.
            rate = d.findViewById(R.id.iv_star1) != null ? (MaterialDialog) d : rate;
        }
        press(rate, R.id.iv_star5);
        press(rate, R.id.b_action);
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        // With two stars the same button turns into the feedback action, which mails instead of
        // opening the store.
        press(rate, R.id.iv_star2);
        assertEquals(main.getString(R.string.rate_button_negative), text(rate.getWindow().getDecorView(), R.id.b_action));
        press(rate, R.id.b_action);
        assertEquals(Intent.ACTION_SENDTO, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        press(rate, md_button_negative);
        // The negative button hides the rating dialog for good, stored as "1".
        assertEquals("1", new SettingsStore("key_rateme_hidden").getValue());
    }

    @Test
    public void themesDialogSendsLockedThemesToProductsAndAppliesBoughtOnes() throws Exception {
        // Only the light theme is bought, so the forest (green) theme stays locked and leads to
        // the products screen.
        start(false, () -> new SettingsStore("key_inapp_light_theme", "1").save());
        shadowOf(main).clickMenuItem(R.id.action_themes);
        idle();
        assertEquals(main.getString(R.string.theme_for_purchase, main.getString(R.string.theme_forest), main.getString(R.string.more)), text(dialog().getWindow().getDecorView(), R.id.tv_theme_green_name));
        press(dialog(), R.id.ll_green_theme);
        Intent products = next();
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        // The locked theme's product id is passed on, so the products screen can start with that
        // item.
        assertEquals("green_theme", products.getStringExtra(main.getString(R.string.key_first_inapp_item)));

        shadowOf(main).clickMenuItem(R.id.action_themes);
        idle();
        press(dialog(), R.id.ll_white_theme);
        assertEquals("5", new SettingsStore("key_theme_id").getValue());
        // A bought theme is saved and applied by starting the splash again, while this screen is
        // not finished.
        assertEquals(SplashActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void menuOpensSettingsProductsAboutAndBackKeepsRunning() throws Exception {
        start();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.action_enhancements);
        Intent products = next();
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        assertFalse(products.hasExtra(main.getString(R.string.key_first_inapp_item)));
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_like_us).isVisible());

        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void consentDialogShowsPrivacyTriesAdRemovalAndLoadsTheChosenBanner() throws Exception {
        // Starts with no recorded purchases, so the attempt list holds only this test's single
        // attempt.
        BillingProvider.clearPurchasesForTest();
        start(true, () -> { });
        MaterialDialog consent = dialog();
        View root = consent.getWindow().getDecorView();
        press(consent, R.id.tv_privacy_and_security);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_privacy).getVisibility());
        press(consent, R.id.tv_data_usage);
        assertEquals(main.getString(R.string.privacy_policy_link), next().getDataString());
        press(consent, R.id.tv_back);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_consent).getVisibility());

        press(consent, R.id.b_action_remove_ads);
        assertEquals(List.of("ads_removal"), BillingProvider.getPurchaseAttempts());
        // Trying to buy ad removal does not close the consent dialog.
        assertTrue(consent.isShowing());
        press(consent, R.id.tv_action_non_personalized);
        assertFalse(consent.isShowing());
        // Choosing non-personalised ads closes the dialog and loads that kind of banner.
        assertEquals("Ad banner (not personalised)", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.ll_ad_layout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void boughtAdRemovalHidesTheBannerWithoutConsent() throws Exception {
        start(true, () -> new SettingsStore("key_inapp_ads_removal", "1").save());
        // The saved purchase hides the banner, and no dialog offering personalised ads is shown.
        assertEquals(View.GONE, main.findViewById(R.id.ll_ad_layout).getVisibility());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(d.findViewById(R.id.b_action_personalized));
        }
    }
}
