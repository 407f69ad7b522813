/*
 * Runs the radio app under Robolectric from the launcher through the splash sync into the main
 * screen, with the playback service bound in-process so the main screen's controls reach a live
 * media session. Before each test, a local stream server and an API server start, and the API's
 * station list is rewritten so each stream URL names its own title. A fake MPEG decoder is
 * registered so the player can decode those streams. openMain must run before any helper that
 * reads service or main, and tearDown destroys the service after each test. startToMain is also
 * used by the screens test.
 */
package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.MainActivity;
import com.cylerex.skradio.activities.SettingsActivity;
import com.cylerex.skradio.activities.SplashActivity;
import com.cylerex.skradio.services.MusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.radio3.RadioStation;
import app.radio3.SettingsStore;

/** Jobs 21, 7 and 6 (and the sleep timer's and the settings' hand-over to the service): playback from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalMediaSessionManager.class)
public class PlaybackTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set by openMain; it stays null in a test that never calls it, and stop skips it then.
     */
    private MusicService service;
    private MainActivity main;

    /** The API's stations stream from the stream stand-in, each URL with its own ICY title ("rock LQ", "stream HQ"...). */
    static void startServers() throws Exception {
        // The rewritten URLs below are built on the base address this call returns.
        String base = LocalServers.startStream();
        // Trace: a stored URL ending in rock.mp3?hq=1 becomes base + rock.mp3?title=rock%20HQ, and
        // one ending in rock.mp3 followed by a closing quote becomes base +
        // rock.mp3?title=rock%20LQ. The second pattern needs the quote straight after .mp3, so it
        // cannot touch the HQ URLs.
        String json = new String(Files.readAllBytes(Paths.get("stubs/radioapi/data.json")), "UTF-8")
                .replaceAll("http://localhost:8765/(\\w+)\\.mp3\\?hq=1", base + "$1.mp3?title=$1%20HQ")
                .replaceAll("http://localhost:8765/(\\w+)\\.mp3\"", base + "$1.mp3?title=$1%20LQ\"");
        LocalServers.startApi(json);
        String name = "test.decoder.mpeg";
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mpeg");
        // Lists a non-encoder codec for audio/mpeg under the same name the decoder is registered
        // with below, so codec lookup for the stream's MIME type finds it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false).build()).build());
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> {
            // Marks the whole input buffer as consumed, so each call takes in a full chunk of
            // stream and the player keeps feeding more.
            in.position(in.limit());
            // Each call emits 2304 zero bytes of output, whatever the input held.
            out.put(new byte[2304]);
        }));
    }

    /** Launcher intent -> splash (station sync) -> the MainActivity intent it starts; the named stations made favourites first. */
    static Intent startToMain(String... favourites) {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs the splash through create, start and resume, which starts the station sync
        // against the API server.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash finishes only after its sync, so the stations are in the database before the
        // favourites are looked up.
        LocalServers.waitUntil(splash::isFinishing);
        for (String name : favourites) {
            // Each name must exist in the synced data; station returns null otherwise, and
            // setFavourite then fails with a NullPointerException.
            RadioStation station = station(name);
            station.setFavourite(true);
            MyApplication.getDatabase().update(station);
        }
        // Returns the intent the splash started, not the launcher intent, so MainActivity gets
        // whatever extras the splash passes on.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The stored station of that name, or null. */
    static RadioStation station(String name) {
        // Linear search over the stored stations; the first one whose name matches exactly wins.
        for (RadioStation station : RadioStation.Companion.getAllByName()) {
            if (station.getName().equals(name)) {
                return station;
            }
        }
        return null;
    }

    /** The playback service, bound where the app's MediaBrowser binds it. */
    static MusicService bindService(Application app) {
        // Only created, not bound; binding happens through the app's own bindService call once the
        // mapping below is registered.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        ComponentName name = new ComponentName(app, MusicService.class);
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(name);
        // Makes any bindService with this action and component receive this service's binder. It
        // must come before MainActivity is built, because the activity's MediaBrowser connects
        // during setup.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, service.onBind(bind));
        return service;
    }

    /** The last service start with the media-button action (the bind intent is recorded too). */
    static Intent mediaButton(Application app) {
        Intent button = null;
        // Drains every recorded service start, the bind intent included, keeping the last
        // media-button one, so earlier starts do not linger for a later call.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(i.getAction())) {
                button = i;
            }
        }
        // Comparing actions gives a readable failure instead of a NullPointerException when no
        // media-button start was recorded.
        assertEquals(Intent.ACTION_MEDIA_BUTTON, button == null ? null : button.getAction());
        return button;
    }

    @Before
    public void setUp() throws Exception {
        // Both servers and the decoder are set up again before each test.
        startServers();
    }

    @After
    public void tearDown() {
        stop(service);
    }

    /** Ends the service's player, whose stream would otherwise run on into the next test. */
    static void stop(MusicService service) {
        if (service != null) {
            // The service came from buildService without a lifecycle controller, so onDestroy is
            // called directly to end the player.
            service.onDestroy();
        }
    }

    private void openMain() {
        // Two favourites make the service's queue hold two stations, in the order the first test
        // expects.
        Intent intent = startToMain("Local Test Radio", "Local Rock Radio");
        service = bindService(app);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits until the session has published a state and the main screen has tagged its play
        // icon, which means the controller connection is up.
        LocalServers.waitUntil(() -> controller().getPlaybackState() != null && main.findViewById(R.id.iv_play_control_icon).getTag() != null);
    }

    private MediaControllerCompat controller() {
        // A fresh controller on each call; it reads the session's current values through the
        // session record the shadow keeps.
        return new MediaControllerCompat(app, service.getSessionToken());
    }

    private int state() {
        return state(service);
    }

    /** The service session's playback state, -1 before it has one. */
    static int state(MusicService service) {
        PlaybackStateCompat state = new MediaControllerCompat(ApplicationProvider.getApplicationContext(), service.getSessionToken()).getPlaybackState();
        return state == null ? -1 : state.getState();
    }

    private String artist() {
        return ((TextView) main.findViewById(R.id.tv_artist)).getText().toString();
    }

    private void play() {
        main.findViewById(R.id.iv_play_control).performClick();
        // The artist line shows the stream's title, for example "rock HQ". Waiting for it, and not
        // just for the playing state, makes sure stream metadata has arrived.
        LocalServers.waitUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING && artist().matches("\\w+ [HL]Q"));
    }

    private Object icon() {
        return main.findViewById(R.id.iv_play_control_icon).getTag();
    }

    @Test
    public void serviceListsTheFavouritesAndPlaysTheSelectedStream() {
        openMain();
        List<String> queue = new ArrayList<>();
        for (MediaSessionCompat.QueueItem item : controller().getQueue()) {
            queue.add(item.getDescription().getMediaId() + " " + item.getDescription().getTitle());
        }
        // Each queue entry is reported as the station's source id and name, so the first favourite
        // comes first.
        assertEquals(List.of(station("Local Test Radio").getSourceId() + " Local Test Radio", station("Local Rock Radio").getSourceId() + " Local Rock Radio"), queue);

        play();
        // With no quality change, playback starts on the HQ URL.
        assertTrue(artist(), artist().endsWith(" HQ"));
    }

    @Test
    public void playButtonPlaysAndStopsWithTheIcon() {
        openMain();
        play();
        // The icon's tag holds the drawable id of the last animation it ran, so the assertions
        // here can check the button's state.
        assertEquals(R.drawable.animation_play_to_stop, icon());
        assertEquals(main.getString(R.string.accessibility_stop), main.findViewById(R.id.iv_play_control).getContentDescription());

        main.findViewById(R.id.iv_play_control).performClick();
        LocalServers.waitUntil(() -> state() == PlaybackStateCompat.STATE_STOPPED);
        assertEquals(R.drawable.animation_stop_to_play, icon());
    }

    @Test
    public void arrowsSwitchTheStationInTheService() {
        openMain();
        play();
        main.findViewById(R.id.iv_right_arrow).performClick();
        // The right arrow moves to another favourite. The expected titles come from the rewritten
        // URLs' file names, so this station's stream file is named stream.
        LocalServers.waitUntil(() -> "stream HQ".equals(artist()) && state() == PlaybackStateCompat.STATE_PLAYING);

        main.findViewById(R.id.iv_left_arrow).performClick();
        LocalServers.waitUntil(() -> "rock HQ".equals(artist()));
    }

    @Test
    public void sleepTimerEndStopsPlayback() {
        openMain();
        play();
        // Opens the sleep timer dialog; its minutes field is then set to 1 and confirmed.
        main.findViewById(R.id.siv_timer).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.met_shutdown_min)).setText("1");
        dialog.findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        // Two seconds of main-looper time let the countdown tick once, so the timer text shows a
        // time of the same length as no_time but different from it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.no_time).length(), ((TextView) main.findViewById(R.id.tv_timer_text)).getText().length());
        org.junit.Assert.assertNotEquals(main.getString(R.string.no_time), ((TextView) main.findViewById(R.id.tv_timer_text)).getText().toString());

        // Runs the clock past the one-minute timer; its end is recorded as a media-button service
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent button = mediaButton(app);
        // Robolectric only records service starts, so the recorded media-button intent is handed
        // to the service by hand, which should stop playback.
        service.onStartCommand(button, 0, 1);
        LocalServers.waitUntil(() -> state() == PlaybackStateCompat.STATE_STOPPED);
        assertEquals(main.getString(R.string.no_time), ((TextView) main.findViewById(R.id.tv_timer_text)).getText().toString());
    }

    @Test
    public void settingsQualityResultSwitchesTheStream() {
        openMain();
        play();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        String lowQuality = artist().replace(" HQ", " LQ");
        // Delivers the settings screen's result with quality off, as if the user had turned HQ off
        // there.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("extras_quality", false));
        // The same station must switch to its LQ URL, whose title differs from the HQ one only in
        // the suffix, and keep playing.
        LocalServers.waitUntil(() -> lowQuality.equals(artist()) && state() == PlaybackStateCompat.STATE_PLAYING);
        // The static flag must have been cleared again once the switch was handled.
        assertFalse(MusicService.qualityChanged);
    }

    /** Offline the button only shows no_connection; Wi-Fi only without Wi-Fi: the service refuses with its message. */
    @Test
    public void playIsRefusedOfflineAndOffWifi() {
        openMain();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. The play button then checks for itself, shows a
        // toast and does not reach the service.
        shadowOf(manager).setActiveNetworkInfo(null);
        main.findViewById(R.id.iv_play_control).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());

        // A connected mobile network passes the button's own check, so the play request reaches
        // the service.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Wi-Fi-only playback is stored as "1". With a mobile network, the service turns down the
        // request and reports playback_wifi_only.
        new SettingsStore("key_is_wifi_only_enabled", "1").save();
        main.findViewById(R.id.iv_play_control).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.playback_wifi_only), ShadowToast.getTextOfLatestToast());
        assertFalse(state() == PlaybackStateCompat.STATE_PLAYING);
    }
}
