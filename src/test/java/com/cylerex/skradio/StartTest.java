/*
 * Each test launches SplashActivity with the package's launcher intent against the local API,
 * which setUp starts with null before every test. The test then waits for the splash to finish or
 * for a dialog, and checks the next started activity, the stations read back by name, and stored
 * settings. One test restarts the API with its own JSON so that the sync empties the database.
 * Another marks the splash as not being the task root before setup.
 */
package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.BlankActivity;
import com.cylerex.skradio.activities.MainActivity;
import com.cylerex.skradio.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.radio3.Genre;
import app.radio3.RadioStation;
import app.radio3.SettingsStore;

/** Jobs 1, 2 and 4: the launch from the launcher intent through the splash, the station sync and the database. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        LocalServers.startApi(null);
    }

    /**
     * setup() runs the activity through create, start and resume, so the splash begins its work
     * before this returns.
     */
    private ActivityController<SplashActivity> launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /**
     * Keeps the order of the given list, so indexOf of a name matches a fresh getAllByName call as
     * long as the database does not change between the two calls.
     */
    private static List<String> names(List<RadioStation> stations) {
        List<String> names = new ArrayList<>();
        for (RadioStation station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    @Test
    public void firstLaunchSyncsStationsWithTheApiAndOpensMain() {
        SplashActivity splash = launch().get();
        // Results are only checked once the splash is finishing.
        LocalServers.waitUntil(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With the network up, the info line shows the splash_info string; the offline test
        // expects it empty.
        assertEquals(context.getString(R.string.splash_info), ((TextView) splash.findViewById(R.id.tv_splash_info)).getText().toString());
        List<String> names = names(RadioStation.Companion.getAllByName());
        // After the sync the list holds the station added by the API and keeps "Rádio Pohoda".
        // "Rádio Ukrajina", which is present offline, is gone.
        assertTrue(names.contains("Local Test Radio"));
        assertTrue(names.contains("Rádio Pohoda"));
        assertFalse(names.contains("Rádio Ukrajina"));
        // Indexes a second getAllByName call with positions from the first, relying on both calls
        // returning the same order.
        RadioStation edited = RadioStation.Companion.getAllByName().get(names.indexOf("Radio Proglas"));
        assertEquals("http://localhost:8765/proglas", edited.getWebsite());
        assertTrue(edited.isAdFree());
        RadioStation added = RadioStation.Companion.getAllByName().get(names.indexOf("Local Test Radio"));
        // The added station arrives with two genre relations.
        assertEquals(2, added.getGenreRelations().size());
        // Waits for genre id 4 instead of asserting it at once, so the genre may be stored after
        // the splash finishes.
        LocalServers.waitUntil(() -> Genre.Companion.existsById(4));
        // The launch counter is stored as the string "1" after this first launch.
        assertEquals("1", new SettingsStore("key_total_launches").getValue());
    }

    @Test
    public void offlineLaunchKeepsTheBuiltInStations() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the sync is skipped.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = launch().get();
        LocalServers.waitUntil(splash::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        List<String> names = names(RadioStation.Companion.getAllByName());
        assertTrue(names.contains("Rádio Ukrajina"));
        assertFalse(names.contains("Local Test Radio"));
        assertEquals("", ((TextView) splash.findViewById(R.id.tv_splash_info)).getText().toString());
    }

    @Test
    public void noStationsShowsTheDialogWhoseOkClosesTheApp() throws Exception {
        // One station is inserted and the API reply then deletes it by name, which leaves the
        // database empty.
        MyApplication.getDatabase().insert(new RadioStation("Last Radio", "http://localhost:8765/a.mp3", "http://localhost:8765/a.mp3", "", false));
        LocalServers.startApi("{\"genres\": [], \"add\": [], \"edit\": [], \"delete\": [\"Last Radio\"], \"info\": {}}");
        SplashActivity splash = launch().get();
        // The wait ends on the dialog, not on finishing: with no stations the splash stays open.
        LocalServers.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        assertTrue(RadioStation.Companion.getAllByName().isEmpty());
        assertNull(shadowOf(splash).getNextStartedActivity());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.afollestad.materialdialogs.R.id.md_button_positive).performClick();
        // The app-closing intent is read from the application's shadow, not from the splash's.
        Intent blank = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), blank.getComponent().getClassName());
    }

    @Test
    public void secondLauncherIntentOnARunningTaskOnlyClosesTheDuplicate() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher);
        // Must be set before setup() so that creation already sees a non-root task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();

        assertTrue(controller.get().isFinishing());
        // The layout is still set even though the activity finishes at once.
        assertNotNull(controller.get().findViewById(R.id.tv_splash_info));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
