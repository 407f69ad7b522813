/*
 * Represents one stored alarm row and keeps the weekly schedule rows that share its id in step
 * with it. An alarm is built either from column values, as queryAlarms does, or by id, which reads
 * the row from the application database. The insert, update, enable, disable and delete methods
 * first write or remove the alarm row and then act on its schedule rows, which loadSchedules
 * re-reads on every call. The next trigger time comes from hour, minute, each schedule's day and
 * any pending postponed time, and it feeds both the countdown text and the companion's next-alarm
 * text.
 */
package app.radio3

import android.content.ContentValues
import android.content.Context
import app.radio2.RadioUtils
import com.cylerex.czradio.R
import com.cylerex.skradio.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar

class Alarm(
    alarmId: Int,
    name: String?,
    active: Boolean,
    increasingVolume: Boolean,
    volume: Int,
    radioSourceId: Int,
    hour: Int,
    minute: Int,
    postponeMins: Int
) : MediaItem() {

    override fun getRowId(): Int = alarmId
    override fun getTableName(): String = "alarms"
    override fun getIdColumn(): String = "id_alarm"

    /**
     * Booleans are stored as 1 or 0, and loadFromDatabase and queryAlarms read them back by
     * comparing with 1; the id column is left out here.
     */
    override fun toContentValues(): ContentValues = ContentValues().apply {
        put("name", name)
        put("is_active", if (active) 1 else 0)
        put("is_increasing_volume", if (increasingVolume) 1 else 0)
        put("volume", volume)
        put("id_radio_source", radioSourceId)
        put("hour", hour)
        put("minute", minute)
        put("postpone_mins", postponeMins)
    }

    override fun setRowId(rowId: Int) {
        this.alarmId = rowId
    }

    private var alarmId: Int = 0
    private var name: String? = null
    private var active: Boolean = false
    private var increasingVolume: Boolean = false
    private var volume: Int = 0
    private var radioSourceId: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0
    private var postponeMins: Int = 0

    private var radioSource: RadioStation? = null

    /**
     * This block must stay below the property declarations, because Kotlin runs initializers in
     * textual order; if it came first, the defaults above would overwrite the constructor values.
     */
    init {
        setRowId(alarmId)
        this.name = name
        this.active = active
        this.increasingVolume = increasingVolume
        this.volume = volume
        setRadioSourceId(radioSourceId)
        this.hour = hour
        this.minute = minute
        this.postponeMins = postponeMins
    }

    /**
     * The row for alarmId must exist, since loadFromDatabase applies !! to each non-name column
     * and throws on a missing value.
     */
    constructor(alarmId: Int) : this(alarmId, null, false, false, 0, 0, 0, 0, 0) {
        this.loadFromDatabase()
    }

    /**
     * The alarm row is inserted before the schedules are saved, because saveScheduleDays tags each
     * schedule with getRowId(); a null or empty day array stores no schedules.
     */
    fun insertWithSchedules(scheduleDays: Array<Int>?): Alarm {
        MyApplication.getDatabase().insert(this)
        saveScheduleDays(scheduleDays)
        if (active)
            scheduleAll()
        return this
    }

    fun updateWithSchedules(scheduleDays: Array<Int>?): Alarm {
        MyApplication.getDatabase().update(this)
        // Each stored schedule is cancelled before the new day list is saved and, if the alarm is
        // active, scheduled again.
        cancelAllSchedules()
        saveScheduleDays(scheduleDays)
        if (active)
            scheduleAll()
        return this
    }

    /**
     * Schedules are cancelled while the alarm row still exists, because loadSchedules finds them
     * by this alarm's id.
     */
    fun cancelAndDelete() {
        cancelAllSchedules()
        MyApplication.getDatabase().delete(this)
    }

    /**
     * Nothing is written when the alarm is already inactive; enable below is guarded the same way.
     */
    fun disable() {
        if (active) {
            active = false
            MyApplication.getDatabase().update(this)
            removeAllSchedules()
        }
    }

    fun enable() {
        if (!active) {
            active = true
            MyApplication.getDatabase().update(this)
            scheduleAll()
        }
    }

    fun scheduleAll() {
        for (schedule in loadSchedules()) {
            schedule.schedule()
        }
    }

    /**
     * The days come back in the order the schedules query returns them; an alarm with no schedules
     * gives an empty array.
     */
    fun getScheduleDays(): Array<Int> {
        val days = ArrayList<Int>()
        for (schedule in loadSchedules()) {
            days.add(schedule.day)
        }
        return days.toTypedArray()
    }

    fun getDaysString(): String {
        return RadioUtils.formatDays(getScheduleDays())
    }

    fun getVolume(): Int {
        return volume
    }

    fun isActive(): Boolean {
        return active
    }

    fun isIncreasingVolume(): Boolean {
        return increasingVolume
    }

    protected fun loadFromDatabase() {
        val row = MyApplication.getDatabase().getRow(this)
        name = row["name"]
        active = row["is_active"]!!.toInt() == 1
        increasingVolume = row["is_increasing_volume"]!!.toInt() == 1
        volume = row["volume"]!!.toInt()
        setRadioSourceId(row["id_radio_source"]!!.toInt())
        hour = row["hour"]!!.toInt()
        minute = row["minute"]!!.toInt()
        postponeMins = row["postpone_mins"]!!.toInt()
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setHour(hour: Int) {
        this.hour = hour
    }

    fun setRadioSourceId(radioSourceId: Int) {
        // Drop the cached source when the id changes
        if (this.radioSourceId != radioSourceId && getRadioSource() != null) {
            radioSource = null
        }
        this.radioSourceId = radioSourceId
    }

    fun setIncreasingVolume(increasingVolume: Boolean) {
        this.increasingVolume = increasingVolume
    }

    fun setMinute(minute: Int) {
        this.minute = minute
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun setPostponeMins(postponeMins: Int) {
        this.postponeMins = postponeMins
    }

    fun setVolume(volume: Int) {
        this.volume = volume
    }

    private fun cancelAllSchedules() {
        for (schedule in loadSchedules()) {
            schedule.cancel()
        }
    }

    private fun removeAllSchedules() {
        for (schedule in loadSchedules()) {
            schedule.remove()
        }
    }

    private fun saveScheduleDays(scheduleDays: Array<Int>?) {
        val schedules = ArrayList<ScheduledTime>()
        if (scheduleDays != null) {
            for (day in scheduleDays) {
                // A postponed time of 0 means none, which matches the postponedTime > 0 check in
                // nextScheduledTime.
                schedules.add(ScheduledTime(0, getRowId(), day, 0L))
            }
        }
        MyApplication.getDatabase().insertSchedules(schedules)
    }

    fun getHour(): Int {
        return hour
    }

    /**
     * Returns null when there are no schedules. Example: it is Wednesday 08:00 and a Wednesday
     * schedule is set for 07:00. The calendar is set to 07:00 on the Wednesday of the current
     * week, which is not after now, so 7 days are added and the result is next Wednesday 07:00.
     */
    private fun nextScheduledTime(): Calendar? {
        val now = Calendar.getInstance()
        var nearest: Calendar? = null

        for (schedule in loadSchedules()) {
            val c = Calendar.getInstance()
            c.set(Calendar.DAY_OF_WEEK, RadioUtils.toCalendarDay(schedule.day))
            c.set(Calendar.HOUR_OF_DAY, hour)
            c.set(Calendar.MINUTE, minute)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)

            if (c.compareTo(now) <= 0) {
                c.add(Calendar.DAY_OF_MONTH, 7)
            }
            if (nearest == null || c.compareTo(nearest) <= 0) {
                nearest = c.clone() as Calendar
            }

            // A postponed time is used only if it has not passed yet and is no later than the
            // nearest time found so far, including the times of earlier schedules.
            if (schedule.postponedTime > 0) {
                val postponed = Calendar.getInstance()
                postponed.setTimeInMillis(schedule.postponedTime)
                if (now.compareTo(postponed) <= 0 && postponed.compareTo(nearest!!) <= 0) {
                    nearest = postponed.clone() as Calendar
                }
            }
        }
        return nearest
    }

    private fun loadSchedules(): List<ScheduledTime> {
        // The schedules table is filtered on the same id column name as the alarms table, and a
        // missing postponed_time is read as 0.
        val rows = MyApplication.getDatabase().query("schedules", getIdColumn() + " = ?", arrayOf(getRowId().toString()), null)
        val schedules = ArrayList<ScheduledTime>()
        for (row in rows) {
            schedules.add(ScheduledTime(
                row["id_schedule"]!!.toInt(),
                row[getIdColumn()]!!.toInt(),
                row["day"]!!.toInt(),
                row["postponed_time"]?.toLong() ?: 0L
            ))
        }
        return schedules
    }

    /**
     * Whole minutes are truncated. Example: a difference of 93,900,000 ms gives 1565 minutes and
     * 26 hours, so days is 1, hours is 2 and minutes is 5, and the days format is chosen; under
     * one minute the result shows 0 minutes.
     */
    fun getTimeUntilText(ctx: Context): String? {
        val next = nextScheduledTime() ?: return null

        val nowMs = Calendar.getInstance().getTimeInMillis()
        val diffMs = next.getTimeInMillis() - nowMs
        val totalMins = diffMs / 1000 / 60
        val totalHours = totalMins / 60
        val days = totalHours / 24
        val hours = (totalHours % 24).toInt()
        val minutes = (totalMins % 60).toInt()

        return if (days > 0) {
            val daysStr = ctx.getResources().getQuantityString(R.plurals.days, days.toInt(), days.toInt())
            val hoursStr = ctx.getResources().getQuantityString(R.plurals.hours, hours, hours)
            val minsStr = ctx.getResources().getQuantityString(R.plurals.minutes, minutes, minutes)
            ctx.getString(R.string.nearest_alarm_period_days, daysStr, hoursStr, minsStr)
        } else if (totalHours > 0) {
            val hoursStr = ctx.getResources().getQuantityString(R.plurals.hours, hours, hours)
            val minsStr = ctx.getResources().getQuantityString(R.plurals.minutes, minutes, minutes)
            ctx.getString(R.string.nearest_alarm_period_hours, hoursStr, minsStr)
        } else {
            val minsStr = ctx.getResources().getQuantityString(R.plurals.minutes, minutes, minutes)
            ctx.getString(R.string.nearest_alarm_period_minutes, minsStr)
        }
    }

    fun getPostponeMins(): Int {
        return postponeMins
    }

    /**
     * The station is loaded lazily and cached. When loading throws, the field stays null and the
     * next call tries again.
     */
    fun getRadioSource(): RadioStation? {
        if (radioSource == null) {
            try {
                radioSource = RadioStation(radioSourceId)
            } catch (e: Exception) {
                // The source stays unset if it can't be loaded
            }
        }
        return radioSource
    }

    fun getName(): String? {
        return name
    }

    fun getMinute(): Int {
        return minute
    }

    fun getTimeString(): String {
        // Pads both values to two digits; for example, 7 and 5 give "07:05".
        return String.format("%02d:%02d", hour, minute)
    }

    override fun toString(): String {
        // An alarm saved without a name gives an empty string.
        return name ?: ""
    }

    // The same member under the name MainActivity uses.
    fun getConfirmationText(ctx: Context) = getTimeUntilText(ctx)

    companion object {
        @JvmStatic
        fun getNextAlarmText(): String? {
            val next = earliestNextTrigger()
            return if (next != null) {
                SimpleDateFormat("E, HH:mm").format(next.getTime())
            } else {
                ""
            }
        }

        // Because of the <= comparison, when two triggers are equal the later alarm in the list is
        // kept.
        private fun earliestNextTrigger(): Calendar? {
            var earliest: Calendar? = null
            for (alarm in getActiveAlarms()) {
                val next = alarm.nextScheduledTime()
                if (next != null && (earliest == null || next.compareTo(earliest) <= 0)) {
                    earliest = next
                }
            }
            return earliest
        }

        fun getActiveAlarms(): MutableList<Alarm> {
            return queryAlarms("is_active = ?", arrayOf("1"))
        }

        fun getAllAlarms(): MutableList<Alarm> {
            return queryAlarms(null, null)
        }

        private fun queryAlarms(selection: String?, args: Array<String>?): MutableList<Alarm> {
            // Results are ordered by hour, then minute, then name.
            val rows = MyApplication.getDatabase().query("alarms", selection, args, "hour, minute, name")
            val alarms = ArrayList<Alarm>()
            for (row in rows) {
                alarms.add(Alarm(
                    row["id_alarm"]!!.toInt(),
                    row["name"],
                    row["is_active"]!!.toInt() == 1,
                    row["is_increasing_volume"]!!.toInt() == 1,
                    row["volume"]!!.toInt(),
                    row["id_radio_source"]!!.toInt(),
                    row["hour"]!!.toInt(),
                    row["minute"]!!.toInt(),
                    row["postpone_mins"]!!.toInt()
                ))
            }
            return alarms
        }
    }
}
