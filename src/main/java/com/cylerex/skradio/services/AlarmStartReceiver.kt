package com.cylerex.skradio.services

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.radio2.MediaUtils
import app.radio2.RadioUtils
import app.radio3.RadioStation
import app.radio3.ScheduledTime
import com.cylerex.czradio.R
import com.cylerex.skradio.activities.AlarmActivity
import media.MediaBrowserHelper

// Kotlin reads MusicService.Companion in a call chain as the nested class, not the static field.
private val musicService: MusicService.Companion = MusicService.Companion

/**
 * Fires when a schedule's AlarmManager entry is due (extra id_schedule): sets the schedule's next
 * ring, plays the alarm's station through the playback service at the alarm's volume (from one
 * step up when the volume increases) and opens AlarmActivity, directly and through a full-screen
 * notification.
 */
class AlarmStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as -1, and a schedule that no longer loads ends the receiver here,
        // with no sound and no page.
        val scheduleId = intent.getIntExtra("id_schedule", -1)
        val schedule = ScheduledTime.load(scheduleId) ?: return
        val alarm = schedule.getAlarm()
        // The next ring is set before the alarm sounds, so it is already in place when the page
        // snoozes or silences; silence leaves it as set here.
        schedule.rescheduleAfterRing()

        val station = alarm.getRadioSource()
        // An alarm without a station still shows the notification and the page, with no sound.
        if (station != null) {
            playStation(context, station, alarm.getVolume())
            // This must follow playStation, which first sets the alarm's full volume. The stream
            // then drops to step 1, and AlarmViewModel raises it from there.
            if (alarm.isIncreasingVolume()) {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                MediaUtils.setVolume(audioManager, 1, AudioManager.STREAM_MUSIC)
            }
        }

        val page = Intent(context, AlarmActivity::class.java)
            .putExtra("id_schedule", scheduleId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The notification is posted as well because Android may not let a receiver start an
        // activity from the background. Its full-screen intent opens the same page.
        showNotification(context, scheduleId, alarm.getTimeString(), alarm.getName(), page)
        context.startActivity(page)
    }

    private fun showNotification(context: Context, scheduleId: Int, time: String, name: String?, page: Intent) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.alarm_channel_name))
                .build()
        )
        // The schedule id is the request code, so each schedule has its own PendingIntents, and
        // FLAG_UPDATE_CURRENT replaces their extras on the next ring.
        val flags = RadioUtils.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        val pageIntent = PendingIntent.getActivity(context, scheduleId, page, flags)
        // Snooze and turn off share the request code but not the action, so they stay two separate
        // PendingIntents.
        val snooze = Intent(context, AlarmActionsReceiver::class.java)
            .setAction(AlarmActionsReceiver.ACTION_SNOOZE)
            .putExtra("id_schedule", scheduleId)
        val turnOff = Intent(context, AlarmActionsReceiver::class.java)
            .setAction(AlarmActionsReceiver.ACTION_TURN_OFF)
        // A null or empty alarm name falls back to the generic alarm title.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_alarm_notification)
            .setContentTitle(if (name.isNullOrEmpty()) context.getString(R.string.alarm) else name)
            .setContentText(time)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pageIntent)
            .setFullScreenIntent(pageIntent, true)
            .addAction(0, context.getString(R.string.alarm_snooze),
                PendingIntent.getBroadcast(context, scheduleId, snooze, flags))
            .addAction(0, context.getString(R.string.alarm_turn_off),
                PendingIntent.getBroadcast(context, scheduleId, turnOff, flags))
            .build()
        try {
            // All alarms share one notification id, so a second ringing alarm replaces the first
            // one's notification.
            manager.notify(AlarmActionsReceiver.NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Without the notification permission the page opened directly is all there is.
        }
    }

    companion object {
        private const val CHANNEL_ID = "alarms"

        /** Sets the music stream to the given percent. */
        @JvmStatic
        fun setVolume(context: Context, percent: Int) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            MediaUtils.setVolume(audioManager,
                MediaUtils.toStreamVolume(audioManager, percent, AudioManager.STREAM_MUSIC),
                AudioManager.STREAM_MUSIC)
        }

        /** The connection to the playback service held while an alarm (or a test play) sounds. */
        private var browser: MediaBrowserHelper? = null
        /**
         * This is the station the next onConnected plays. It is always the latest request, and
         * stopStation clears it so a connection finishing after a stop plays nothing.
         */
        private var mediaIdToPlay: String? = null

        /** Plays the station through the playback service at the given volume percent. */
        @JvmStatic
        fun playStation(context: Context, station: RadioStation, volumePercent: Int) {
            setVolume(context, volumePercent)
            val mediaId = station.sourceId.toString()
            mediaIdToPlay = mediaId
            val helper = browser
            if (helper == null) {
                // The application context is used because a receiver's own context may not bind to
                // a service, and the connection must outlive this receiver.
                browser = object : MediaBrowserHelper(context.applicationContext, MusicService::class.java) {
                    override fun onConnected(mediaController: MediaControllerCompat) {
                        mediaIdToPlay?.let { mediaController.transportControls.playFromMediaId(it, null) }
                    }
                }.also { it.onStart() }
            } else {
                try {
                    helper.transportControls.playFromMediaId(mediaId, null)
                } catch (e: IllegalStateException) {
                    // still connecting: onConnected plays mediaIdToPlay
                }
            }
        }

        /** Stops the playback service's station. */
        @JvmStatic
        fun stopStation(context: Context) {
            // Cleared first, so a connection still being made plays nothing.
            mediaIdToPlay = null
            val helper = browser
            if (helper != null) {
                // Cleared before stopping, so the next playStation opens a new connection.
                browser = null
                try {
                    helper.transportControls.stop()
                } catch (e: IllegalStateException) {
                    // never connected: nothing plays
                }
                helper.onStop()
            } else if (musicService.isActive()) {
                // playing without this connection (the app was restarted): stop it as the sleep timer does
                try {
                    MediaUtils.createMediaButtonIntent(context, PlaybackStateCompat.ACTION_STOP)?.send()
                } catch (e: PendingIntent.CanceledException) {
                    // the media button receiver is gone
                }
            }
        }
    }
}
