package app.radio3

import android.content.ContentValues
import app.radio2.RadioUtils
import com.cylerex.skradio.MyApplication

/**
 * One weekday (0 = Monday .. 6 = Sunday) on which an alarm rings, stored in the schedules table.
 * Its row id is also the request code of its AlarmManager entry. A postponed (snoozed) time in the
 * future takes the place of the weekly time.
 */
class ScheduledTime(
    private var scheduleId: Int,
    val alarmId: Int,
    val day: Int,
    var postponedTime: Long
) : MediaItem() {

    override fun getTableName(): String = "schedules"
    override fun getIdColumn(): String = "id_schedule"
    override fun getRowId(): Int = scheduleId

    override fun setRowId(id: Int) {
        scheduleId = id
    }

    override fun toContentValues(): ContentValues = ContentValues().apply {
        put("id_alarm", alarmId)
        put("day", day)
        put("postponed_time", postponedTime)
    }

    fun getAlarm(): Alarm = Alarm(alarmId)

    /** Sets the AlarmManager entry for the next ring of this schedule. */
    fun schedule() {
        val alarm = getAlarm()
        // An expired snooze is ignored here but not cleared. The weekly time for this day at the
        // alarm's hour and minute is used instead.
        val time = if (postponedTime > System.currentTimeMillis()) postponedTime
            else RadioUtils.nextWeeklyTime(day, alarm.getHour(), alarm.getMinute())
        RadioUtils.scheduleAlarmReceiver(time, scheduleId)
    }

    /** Takes the AlarmManager entry away and drops a pending snooze; the row stays. */
    fun remove() {
        RadioUtils.cancelAlarm(scheduleId)
        // Skips the database write when no snooze is pending.
        if (postponedTime != 0L) {
            postponedTime = 0L
            MyApplication.getDatabase().update(this)
        }
    }

    /** Takes the AlarmManager entry away and deletes the row. */
    fun cancel() {
        RadioUtils.cancelAlarm(scheduleId)
        MyApplication.getDatabase().delete(this)
    }

    /** Rings again in the given minutes, then goes back to the weekly time. */
    fun postpone(minutes: Int) {
        // Saved before schedule(), which then prefers this future postponedTime over the weekly
        // time.
        postponedTime = RadioUtils.calendarInMinutes(minutes).timeInMillis
        MyApplication.getDatabase().update(this)
        schedule()
    }

    /** After a ring: clears a used snooze and sets the next weekly ring. */
    fun rescheduleAfterRing() {
        // Only a snooze that has already passed is cleared. One still ahead is kept and scheduled
        // again.
        if (postponedTime != 0L && postponedTime <= System.currentTimeMillis()) {
            postponedTime = 0L
            MyApplication.getDatabase().update(this)
        }
        schedule()
    }

    companion object {
        @JvmStatic
        fun load(scheduleId: Int): ScheduledTime? {
            val rows = MyApplication.getDatabase().query("schedules", "id_schedule = ?", arrayOf(scheduleId.toString()), null)
            val row = rows.firstOrNull() ?: return null
            // A missing id, alarm or day column throws through !!. A null postponed_time loads as
            // 0, which means no snooze.
            return ScheduledTime(
                row["id_schedule"]!!.toInt(),
                row["id_alarm"]!!.toInt(),
                row["day"]!!.toInt(),
                row["postponed_time"]?.toLong() ?: 0L
            )
        }
    }
}
