package com.cylerex.skradio.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.radio3.ScheduledTime

/**
 * The ringing alarm's notification actions: snooze (rings again after the alarm's snooze minutes)
 * and turn off. Both stop the station and take the notification away.
 */
class AlarmActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (ACTION_SNOOZE == intent.action) {
            // A missing id reads as -1; the postpone runs only when load returns a schedule.
            val schedule = ScheduledTime.load(intent.getIntExtra("id_schedule", -1))
            if (schedule != null) {
                schedule.postpone(schedule.getAlarm().getPostponeMins())
            }
        }
        // Runs for snooze and for every other action, so the station stops and the notification
        // goes either way.
        AlarmStartReceiver.stopStation(context)
        cancelAllAlarms(context)
    }

    companion object {
        const val ACTION_SNOOZE = "com.cylerex.skradio.action.ALARM_SNOOZE"
        const val ACTION_TURN_OFF = "com.cylerex.skradio.action.ALARM_TURN_OFF"
        /**
         * Must match the id the ringing notification is posted under, or cancelAllAlarms removes
         * nothing.
         */
        const val NOTIFICATION_ID = 4711

        /** Takes away the ringing-alarm notification, whose full-screen intent would open the alarm page again. */
        @JvmStatic
        fun cancelAllAlarms(context: Context) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        }
    }
}
