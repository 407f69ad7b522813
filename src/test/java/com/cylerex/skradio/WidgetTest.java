/*
 * Adds a big home widget through ShadowAppWidgetManager after going through the splash to the main
 * screen, then binds MusicService and plays through a MediaControllerCompat. Setup ends once the
 * widget's status line shows "stream HQ", which confirms the widget follows the service. Helpers
 * read the widget's views by id and the play button's drawable resource. Without the purchase, the
 * play and next buttons each open ProductsActivity with "full_widget", playback keeps going, and
 * the name opens SplashActivity. With the purchase, the play button starts the service with a
 * media-button intent. That intent is handed to onStartCommand, and the test waits for the stopped
 * state and the play icon. tearDown clears test purchases and stops the service.
 */
package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.ProductsActivity;
import com.cylerex.skradio.activities.SplashActivity;
import com.cylerex.skradio.services.MusicService;
import com.cylerex.skradio.ui.HomeWidgetBigProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import billing.BillingProvider;

/** Job 26: a home widget follows the service's broadcast; its buttons open products (unpaid) or drive the service (bought). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalMediaSessionManager.class)
public class WidgetTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Taken once per test instance from this test's application.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    /**
     * Set by addWidgetAndPlay and stopped in tearDown.
     */
    private MusicService service;
    /**
     * The id from createWidget that the view helpers read from.
     */
    private int widget;

    @Before
    public void setUp() throws Exception {
        PlaybackTest.startServers();
    }

    @After
    public void tearDown() {
        BillingProvider.clearPurchasesForTest();
        // a stream left playing would go on updating the widgets of the next test's app
        PlaybackTest.stop(service);
    }

    /** From the start (the splash refreshes the purchases), a big widget is added and the service plays the station. */
    private void addWidgetAndPlay() {
        PlaybackTest.startToMain("Local Test Radio");
        // The widget is created only after the start screens were passed through.
        widget = widgets.createWidget(HomeWidgetBigProvider.class, R.layout.widget_home_big);
        service = PlaybackTest.bindService(app);
        new MediaControllerCompat(app, service.getSessionToken()).getTransportControls().play();
        // Polls the widget's own view, so it also waits for the service's update to reach the
        // widget.
        LocalServers.waitUntil(() -> "stream HQ".equals(text(R.id.tv_status_info)));
    }

    private View view(int id) {
        return widgets.getViewFor(widget).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int icon() {
        // Resolves the drawable resource the play button was given, so it can be compared with
        // R.drawable ids.
        return shadowOf(((android.widget.ImageView) view(R.id.b_play_radio)).getDrawable()).getCreatedFromResId();
    }

    private int state() {
        return PlaybackTest.state(service);
    }

    @Test
    public void unpaidWidgetShowsTheStationAndItsButtonsOpenProducts() {
        addWidgetAndPlay();
        assertEquals("Local Test Radio", text(R.id.tv_radio_name));

        // getNextStartedActivity consumes each intent, so each loop pass checks only what its own
        // click started.
        for (int button : new int[]{R.id.b_play_radio, R.id.b_next_radio}) {
            view(button).performClick();
            Intent products = shadowOf(app).getNextStartedActivity();
            assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
            assertEquals("full_widget", products.getStringExtra(app.getString(R.string.key_first_inapp_item)));
        }
        // Opening products from the buttons did not change playback.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());

        view(R.id.tv_radio_name).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The name opens the splash with ACTION_MAIN, as a launcher start does.
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
    }

    @Test
    public void boughtWidgetButtonsSendMediaButtonsToTheService() {
        BillingProvider.setPurchasedForTest("full_widget", true);
        addWidgetAndPlay();

        // While playing, the bought widget shows the stop icon.
        assertEquals(R.drawable.widget_stop_icon, icon());
        view(R.id.b_play_radio).performClick();
        // Robolectric records started services without running them, so this waits for a recorded
        // start whose action is ACTION_MEDIA_BUTTON.
        LocalServers.waitUntil(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(i -> Intent.ACTION_MEDIA_BUTTON.equals(i.getAction())));
        Intent button = PlaybackTest.mediaButton(app);
        // The recorded start is not delivered to the service, so the intent from
        // PlaybackTest.mediaButton is passed to onStartCommand directly with start id 1.
        service.onStartCommand(button, 0, 1);
        LocalServers.waitUntil(() -> state() == PlaybackStateCompat.STATE_STOPPED);
        // After the stop, the widget's icon turns back to play.
        LocalServers.waitUntil(() -> icon() == R.drawable.widget_play_icon);
    }
}
