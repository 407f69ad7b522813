package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;

import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.RadioInfoActivity;
import com.cylerex.skradio.activities.SplashActivity;
import com.cylerex.skradio.activities.ThemesActivity;
import com.cylerex.skradio.activities.WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.radio2.ThemeManager;
import app.radio3.RadioStation;
import app.radio3.SettingsStore;
import billing.BillingProvider;

/** Jobs 27 and 28: the station info screen and the themes screen, each started with its intent. */
@RunWith(RobolectricTestRunner.class)
public class InfoThemesTest {
    @Rule
    public final ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws Exception {
        LocalServers.resetViewModelFactory();
        LocalServers.startApi(null);
        // Each test starts with nothing bought, so the green theme starts locked.
        BillingProvider.clearPurchasesForTest();
    }

    private RadioStation insert(Date lastUpdated) throws Exception {
        String stream = LocalServers.startStream() + "stream.mp3";
        // The website given here is the address the Website button is expected to open.
        RadioStation station = (RadioStation) MyApplication.getDatabase().insert(new RadioStation("Local Test Radio", stream, stream, "http://localhost:8765/", false));
        // null leaves the inserted station as it is.
        if (lastUpdated != null) {
            station.setDateLastUpdated(lastUpdated);
            MyApplication.getDatabase().update(station);
        }
        return station;
    }

    private RadioInfoActivity open(RadioStation station) {
        // The screen finds the station by its source id.
        Intent intent = new Intent().putExtra(RadioInfoActivity.EXTRA_RADIO_ID, station.getSourceId());
        RadioInfoActivity activity = Robolectric.buildActivity(RadioInfoActivity.class, intent).setup().get();
        // Moves the compose clock 1.5 s ahead so anything timed within that span has run before
        // the finders look.
        compose.getMainClock().advanceTimeBy(1500, false);
        compose.waitForIdle();
        return activity;
    }

    @Test
    public void favouriteShareWebsiteAndBack() throws Exception {
        RadioStation station = insert(new Date());
        RadioInfoActivity activity = open(station);

        // From Java every default of the finder is given: exact, case-sensitive match in the
        // merged tree.
        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, activity.getString(R.string.accessibility_add_favourite_radio), false, false, false));
        compose.waitForIdle();
        assertEquals("Local Test Radio " + activity.getString(R.string.favourites_add), ShadowToast.getTextOfLatestToast());
        // Read again from the database by source id, so this checks the saved flag.
        assertTrue(new RadioStation(station.getSourceId()).isFavourite());

        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, activity.getString(R.string.share), false, false, false));
        compose.waitForIdle();
        // Share wraps the send intent in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Listen to Local Test Radio!\n"));

        ActionsKt.performClick(FindersKt.onNodeWithText(compose, activity.getString(R.string.website), false, false, false));
        compose.waitForIdle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8765/", web.getStringExtra("extra_url"));

        ActionsKt.performClick(FindersKt.onNodeWithContentDescription(compose, activity.getString(R.string.back), false, false, false));
        compose.waitForIdle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stationUpdatedOverAnHourAgoIsRefreshedFromTheApi() throws Exception {
        // 2 × 3,600,000 ms is two hours ago, past the one-hour limit, so opening refetches the
        // station.
        RadioStation station = insert(new Date(System.currentTimeMillis() - 2 * 3600_000L));
        RadioInfoActivity activity = open(station);

        // News and description come from the local API.
        LocalServers.waitUntil(() -> "New morning show".equals(new RadioStation(station.getSourceId()).getNews()));
        assertEquals("A test station served on this machine.", new RadioStation(station.getSourceId()).getDescription());

        // No installed app opens the news, social or stream link: confirming any leaves the screen as it was.
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).checkActivities(true);
        // With checkActivities(true), starting an intent no app handles throws
        // ActivityNotFoundException.
        for (String link : new String[]{"New morning show", "facebook", activity.getString(R.string.stream_address)}) {
            // The links may be below the visible area, so each is scrolled into view first.
            ActionsKt.performClick(ActionsKt.performScrollTo(FindersKt.onNodeWithText(compose, link, false, false, false)));
            compose.waitForIdle();
            // Confirms the dialog each link opens.
            ActionsKt.performClick(FindersKt.onNodeWithText(compose, "OK", false, false, false));
            compose.waitForIdle();
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stationWithoutAStreamAddressShowsItsDetails() throws Exception {
        // A station with only a name.
        RadioStation station = (RadioStation) MyApplication.getDatabase().insert(new RadioStation("No Stream Radio"));
        open(station);
        FindersKt.onNodeWithText(compose, "No Stream Radio", false, false, false).assertExists("the name is shown");
    }

    @Test
    public void lockedThemeBoughtUnpaidStaysLockedAndFreeThemeAppliesWithRestart() {
        ThemesActivity activity = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        // The next theme is a paid one.
        activity.findViewById(R.id.arrow_next).performClick();
        // Clicks until billing records an attempt, since the button may not respond at first.
        LocalServers.waitUntil(() -> {
            activity.findViewById(R.id.btn_buy).performClick();
            return !BillingProvider.getPurchaseAttempts().isEmpty();
        });
        // An attempt without payment leaves the theme locked.
        assertFalse(ThemeManager.instance.isThemeUnlocked("key_inapp_green_theme"));

        activity.findViewById(R.id.arrow_previous).performClick();
        LocalServers.waitUntil(() -> activity.findViewById(R.id.btn_watch_ad).getVisibility() == android.view.View.VISIBLE);
        activity.findViewById(R.id.btn_watch_ad).performClick();
        // A free theme is applied by restarting from the splash.
        assertTrue(activity.isFinishing());
        assertEquals("1", new SettingsStore("key_theme_id").getValue());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
