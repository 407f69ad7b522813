/*
 * Robolectric tests of the alarm features, driven through real activities. Each test starts local
 * servers, opens the main screen on a local station with the playback service bound, then works
 * the alarm screens by clicking views. Each started activity is built by hand from its recorded
 * intent. The shadow AlarmManager's scheduled entries are counted to check what each add, toggle
 * and delete schedules, and the captured PendingIntent is fired to make the alarm play. Purchases
 * and playback are reset after each test.
 */
package com.cylerex.skradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.cylerex.czradio.R;
import com.cylerex.skradio.activities.AlarmActivity;
import com.cylerex.skradio.activities.MainActivity;
import com.cylerex.skradio.activities.alarm.AlarmAddActivity;
import com.cylerex.skradio.activities.alarm.AlarmEditActivity;
import com.cylerex.skradio.activities.alarm.AlarmSettingsActivity;
import com.cylerex.skradio.services.AlarmStartReceiver;
import com.cylerex.skradio.services.MusicService;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.radio3.Alarm;
import app.radio3.ScheduledTime;
import billing.BillingProvider;

/** Job 25: alarms from the main screen, their screens, firing, snooze and off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalMediaSessionManager.class)
public class AlarmTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The shadow records every entry the app schedules, so the tests can count and fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private MusicService service;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        PlaybackTest.startServers();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Without this, a purchase set in one test, such as full_alarms, would still be set in the
        // next.
        BillingProvider.clearPurchasesForTest();
        // a stream left playing would go on updating the widgets of the next test's app
        PlaybackTest.stop(service);
    }

    private void openMain() {
        Intent intent = PlaybackTest.startToMain("Local Test Radio");
        service = PlaybackTest.bindService(app);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Later steps wait until the play control icon has a tag set, so they do not race the main
        // screen's start-up.
        LocalServers.waitUntil(() -> main.findViewById(R.id.iv_play_control_icon).getTag() != null);
    }

    private int state() {
        return PlaybackTest.state(service);
    }

    /** Job 11 without full alarms: the main screen's button picks a time (all seven days). */
    private void setAlarmFromMain(int hour, int minute) {
        main.findViewById(R.id.siv_alarm).performClick();
        // Runs the work posted by the click, so the picker fragment has been added before the
        // lookup by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) main.getSupportFragmentManager().findFragmentByTag("RadioStartTimepicker");
        // Calls the listener directly, as if the user had picked hour:minute with zero seconds.
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
    }

    private ListView list(AlarmSettingsActivity settings) {
        return settings.findViewById(R.id.lv_alarms);
    }

    private void addAlarm(AlarmSettingsActivity settings, String name, int... days) {
        settings.findViewById(R.id.btn_add).performClick();
        // The add button starts AlarmAddActivity for a result; Robolectric only records the
        // intent, so the form is built from it here.
        Intent add = shadowOf(settings).getNextStartedActivityForResult().intent;
        AlarmAddActivity form = Robolectric.buildActivity(AlarmAddActivity.class, add).setup().get();
        ((TextView) form.findViewById(R.id.met_alarm_name)).setText(name);
        for (int day : days) {
            form.findViewById(day).performClick();
        }
        form.findViewById(R.id.action_button).performClick();
        // A finishing form means the input was accepted and the alarm saved.
        assertTrue(form.isFinishing());
    }

    /** Job 25 with full alarms bought: main's button opens the alarm settings; add two, list, disable/enable, edit, delete. */
    @Test
    public void alarmSettingsAddListToggleEditAndDelete() {
        BillingProvider.setPurchasedForTest("full_alarms", true);
        openMain();
        main.findViewById(R.id.siv_alarm).performClick();
        // With full_alarms bought, main's alarm button opens the settings screen instead of the
        // time picker used in setAlarmFromMain.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        AlarmSettingsActivity settings = Robolectric.buildActivity(AlarmSettingsActivity.class, open).setup().get();
        addAlarm(settings, "Work", R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday);
        addAlarm(settings, "Weekend", R.id.tv_saturday, R.id.tv_sunday);
        // One AlarmManager entry per chosen day: 5 weekdays for Work plus 2 weekend days for
        // Weekend gives 7.
        assertEquals(7, alarms.getScheduledAlarms().size());

        // Built again so its list loads the two alarms the forms saved.
        settings = Robolectric.buildActivity(AlarmSettingsActivity.class, open).setup().get();
        ListView list = list(settings);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        Alarm work = Alarm.Companion.getAllAlarms().get(0);
        assertEquals(work.getName(), ((TextView) row.findViewById(R.id.tv_alarm_name)).getText().toString());
        assertEquals(work.getDaysString(), ((TextView) row.findViewById(R.id.tv_alarm_days)).getText().toString());
        assertEquals(work.getTimeString(), ((TextView) row.findViewById(R.id.tv_alarm_time)).getText().toString());
        CompoundButton toggle = row.findViewById(R.id.sb_alarm_switch);
        toggle.setChecked(false);
        // Turning the first alarm off removes its own entries: if it is Work, 7 - 5 leaves 2,
        // otherwise 7 - 2 leaves 5.
        assertEquals(work.getName().equals("Work") ? 2 : 5, alarms.getScheduledAlarms().size());
        toggle.setChecked(true);
        assertEquals(7, alarms.getScheduledAlarms().size());
        // Turning an alarm back on reschedules all 7 entries and shows a toast with the time left
        // until that alarm rings.
        assertEquals(work.getTimeUntilText(app), ShadowToast.getTextOfLatestToast());

        row.performClick();
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        AlarmEditActivity form = Robolectric.buildActivity(AlarmEditActivity.class, edit).setup().get();
        assertEquals(work.getName(), ((TextView) form.findViewById(R.id.met_alarm_name)).getText().toString());
        ((TextView) form.findViewById(R.id.met_alarm_postpone)).setText("7");
        form.findViewById(R.id.action_button).performClick();
        assertEquals(7, Alarm.Companion.getAllAlarms().get(0).getPostponeMins());

        settings.onContextItemSelected(new RoboMenuItem(R.id.action_alarm_delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                // Position 1 is the second row, the alarm that is not work, so work is the one
                // that stays.
                return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
            }
        });
        List<Alarm> left = Alarm.Companion.getAllAlarms();
        assertEquals(1, left.size());
        assertEquals(work.getName(), left.get(0).getName());
        // Only the entries of the remaining alarm are left: 5 if it is Work, 2 if it is Weekend.
        assertEquals(work.getName().equals("Work") ? 5 : 2, alarms.getScheduledAlarms().size());
        // The same adapter shows the deletion without the screen being built again.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(settings.getString(R.string.alarm_deleted_toast), ShadowToast.getTextOfLatestToast());
    }

    /** The due entry fires AlarmStartReceiver: AlarmActivity opens and the station plays; snooze rings again later; off stops. */
    @Test
    public void dueAlarmOpensAlarmActivityPlaysSnoozesAndTurnsOff() throws Exception {
        openMain();
        setAlarmFromMain(6, 30);
        ShadowAlarmManager.ScheduledAlarm due = alarms.peekNextScheduledAlarm();
        // The intent inside the PendingIntent is checked to target AlarmStartReceiver before it is
        // sent.
        Intent fired = shadowOf(due.operation).getSavedIntent();
        assertEquals(AlarmStartReceiver.class.getName(), fired.getComponent().getClassName());
        // Sending delivers the intent as the system would at the due time; the receiver starts
        // playback and opens AlarmActivity.
        due.operation.send();
        LocalServers.waitUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), page.getComponent().getClassName());

        AlarmActivity ringing = Robolectric.buildActivity(AlarmActivity.class, page).setup().get();
        assertEquals("Local Test Radio", ((TextView) ringing.findViewById(R.id.tv_station_name)).getText().toString());
        ringing.findViewById(R.id.btn_snooze).performClick();
        LocalServers.waitUntil(() -> state() != PlaybackStateCompat.STATE_PLAYING);
        // The id_schedule extra names the ScheduledTime whose postponed time the snooze has saved.
        ScheduledTime snoozed = ScheduledTime.load(fired.getIntExtra("id_schedule", -1));
        long inMinutes = (snoozed.getPostponedTime() - System.currentTimeMillis()) / 60000;
        // Integer division by 60000 ms truncates, so a snooze just under 10 minutes away counts as
        // 9.
        assertTrue("snooze in " + inMinutes, inMinutes >= 9 && inMinutes <= 10);

        // The same saved intent is delivered directly, standing in for the snoozed ring.
        new AlarmStartReceiver().onReceive(app, fired);
        LocalServers.waitUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        AlarmActivity again = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.btn_off).performClick();
        LocalServers.waitUntil(() -> state() != PlaybackStateCompat.STATE_PLAYING);
        assertTrue(again.isFinishing());
    }

    /** An AlarmManager entry whose schedule was deleted meanwhile opens nothing and plays nothing. */
    @Test
    public void entryOfADeletedAlarmDoesNothing() {
        openMain();
        setAlarmFromMain(6, 30);
        Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        // The alarm is deleted, but the intent captured before still names its schedule.
        Alarm.Companion.getAllAlarms().get(0).cancelAndDelete();
        new AlarmStartReceiver().onReceive(app, fired);
        LocalServers.waitUntil(() -> true);
        // Null means the receiver started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotEquals(PlaybackStateCompat.STATE_PLAYING, state());
    }
}
