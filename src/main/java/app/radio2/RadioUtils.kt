/*
 * Collects stateless helpers for the radio app: alarm scheduling and cancelling through
 * AlarmManager, weekday formatting and next-trigger calculation for schedules, network and
 * call-state checks, station list lookups, and text normalizing and matching. The alarm helpers
 * take their context from MyApplication.getContext(), so the application must already exist.
 * scheduleAlarmReceiver and cancelAlarm build PendingIntents with the same request code and
 * receiver, which lets one cancel the other. Weekdays are numbered from 0, with 5 and 6 treated as
 * the weekend.
 */
package app.radio2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import app.radio3.RadioStation
import com.cylerex.czradio.R
import com.cylerex.skradio.MyApplication
import com.cylerex.skradio.services.AlarmStartReceiver
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.text.Collator
import java.text.DateFormatSymbols
import java.text.Normalizer
import java.util.Calendar
import java.util.Date

object RadioUtils {
    /**
     * Clears the current time's seconds and milliseconds before adding, e.g. 10:15:42 plus 5 gives
     * 10:20:00. Negative minutes move back.
     */
    fun calendarInMinutes(minutes: Int) = Calendar
        .getInstance()
        .apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, minutes)
        }

    fun getStoreName(context: Context) = context.getString(R.string.store_name)
    fun getFreeLocationText(context: Context) = context.getString(R.string.store_free_location)

    fun extractDomain(url: String?): String {
        if (url.isNullOrEmpty()) {
            return with(StringExtensions) { String.empty() }
        }

        return Regex("^(?:https?://)?(?:www\\.)?([^?]+)")
            .find(url)
            ?.let { match ->
                val domain = match.groupValues[1]
                domain.replace(Regex("[\\s\\-.,()!':]"), with(StringExtensions) { String.empty() })
            }
            ?: url
    }

    /**
     * The logo address depends only on the station's uuid, placed in a fixed path before .png.
     */
    fun buildLogoUrl(radio: RadioStation): String {
        return "https://base.radioapp.example/storage/images/radio-logos/${radio.uuid}.png"
    }

    fun removeNonFavourites(radios: MutableList<RadioStation>): Boolean {
        // Mutates the list in place and returns true only if at least one station was removed.
        return radios.removeAll { r -> !r.isFavourite }
    }

    fun indexOfRadio(radios: List<RadioStation>, radio: RadioStation): Int {
        // Stations are matched by name, not identity. The first match wins, and -1 means no match.
        return radios.indexOfFirst { it.name == radio.name }
    }

    fun cancelAlarm(scheduleId: Int) {
        val ctx = MyApplication.getContext()
        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The same receiver class and request code as in scheduleAlarmReceiver make this
        // PendingIntent match the scheduled one, because extras do not count in that match. As a
        // result, cancel removes that alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            ctx, scheduleId,
            Intent(ctx, AlarmStartReceiver::class.java),
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        alarmManager.cancel(pendingIntent)
    }

    fun sendFeedbackEmail(context: Context, subject: String, body: String, title: String?) {
        val developerEmail = context.getString(R.string.developer_email)
        sendEmail(context, subject, body, title, developerEmail)
    }

    private fun setAlarmClock(alarmManager: AlarmManager, triggerAtMillis: Long, pendingIntent: PendingIntent) {
        // The same PendingIntent serves as both the alarm action and the show intent of the alarm
        // clock info.
        alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerAtMillis, pendingIntent), pendingIntent)
    }

    /**
     * True when date is later than now minus hours. With 24, a date 3 hours old gives true and one
     * 30 hours old gives false.
     */
    fun isAfterHoursAgo(date: Date?, hours: Int): Boolean {
        if (date == null) {
            return false
        }

        val thresholdCal = Calendar.getInstance()
        thresholdCal.time = Date()
        thresholdCal.add(Calendar.HOUR_OF_DAY, -1 * hours)

        return date.after(thresholdCal.time)
    }

    fun isPlayServicesAvailable(ctx: Context): Boolean {
        // Any result other than SUCCESS, such as a missing or outdated services package, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(ctx) == ConnectionResult.SUCCESS
    }

    fun toCalendarDay(isoDay: Int): Int {
        // Maps the 0-based day numbering onto Calendar constants, e.g. 0 gives 2 (Calendar.MONDAY)
        // and 6 gives 1 (Calendar.SUNDAY).
        return (isoDay + 2) % 7
    }

    private fun isWorkingDays(countList: List<Int>): Boolean {
        // Judged by count: five entries with neither 5 nor 6 present.
        return countList.size == 5 && !countList.contains(5) && !countList.contains(6)
    }

    fun isApiBelow(sdkInt: Int): Boolean {
        return Build.VERSION.SDK_INT < sdkInt
    }

    fun isApiAtLeast(sdkInt: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdkInt
    }

    fun formatDays(days: Array<Int>?): String {
        val appCtx = MyApplication.getContext()

        // A null or empty selection reads as never, and exactly seven entries read as daily.
        if (days.isNullOrEmpty()) {
            return appCtx.getString(R.string.never)
        }

        if (days.size == 7) {
            return appCtx.getString(R.string.daily)
        }

        val countList = mutableListOf<Int>()
        countList.addAll(days)

        if (isWeekend(countList)) {
            return appCtx.getString(R.string.weekend)
        }
        if (isWorkingDays(countList)) {
            return appCtx.getString(R.string.working_days)
        }

        // Any other selection is sorted and joined, e.g. [2, 0] gives "Mo, We" in an English
        // locale.
        return countList.apply { sort() }
            .joinToString(separator = ", ") { day ->
                shortWeekdayName(day)
            }
    }

    fun shortWeekdayName(dayOfWeek: Int): String {
        // Shifts into DateFormatSymbols' Calendar-indexed array: 0 maps to index 2 (Monday), 5 to
        // 7 (Saturday) and 6 to 1 (Sunday). Names are cut to at most two characters.
        return DateFormatSymbols().shortWeekdays[(dayOfWeek + 1) % 7 + 1].let { name ->
            name.substring(0, name.length.coerceAtMost(2))
        }
    }

    /**
     * Returns milliseconds for this alarm hour:minute in the future.
     */
    fun nextDailyTime(hour: Int, minute: Int): Long {
        val now = Calendar.getInstance()
        // The clone keeps today's date while its time fields are replaced, and now stays unchanged
        // for the comparison.
        val date = now
            .clone() as Calendar

        // For example, at 08:30 an alarm of 7:00 gives tomorrow 07:00, while 9:00 gives today
        // 09:00.
        date.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // if time is not after now, set to tomorrow
            if (compareTo(now) <= 0) add(Calendar.DATE, 1)
        }

        return date.timeInMillis
    }

    /**
     * Returns milliseconds for this alarm day-of-week:hour:minute in the future.
     */
    fun nextWeeklyTime(day: Int, hour: Int, minute: Int): Long {
        val now = Calendar.getInstance()
        val date = now
            .clone() as Calendar

        // DAY_OF_WEEK is set within the current week, so an earlier day lands in the past and
        // moves on seven days. On a Wednesday, for example, day 0 gives next Monday.
        date.apply {
            set(Calendar.DAY_OF_WEEK, toCalendarDay(day))
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // if time is not after now, set to next week
            if (compareTo(now) <= 0) add(Calendar.DATE, 7)
        }

        return date.timeInMillis
    }

    private fun isWeekend(countList: List<Int>): Boolean {
        // True only for exactly the two entries 5 and 6.
        return countList.size == 2 && countList.contains(5) && countList.contains(6)
    }

    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null network info for Wi-Fi reads as not connected.
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

        return networkInfo?.isConnected == true
    }

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no active network, which gives false.
        val networkInfo = connectivityManager.activeNetworkInfo

        return networkInfo != null && networkInfo.isConnected
    }

    fun findRadioById(id: Int, radios: List<RadioStation>): RadioStation? {
        // Matches on sourceId and returns the first match or null.
        return radios.find { it.sourceId == id }
    }

    /**
     * Converts milliseconds into human-friendly readable string (hh:mm:ss).
     */
    fun formatDuration(duration: Long): String {
        val second = (duration / 1000).toInt() % 60
        val minute = (duration / (1000 * 60) % 60).toInt()
        // Hours wrap at 24, so 25 hours format as 01:00:00. The hour part shows only when nonzero:
        // 3,725,000 ms gives 01:02:05, and 65,000 ms gives 01:05.
        val hour = (duration / (1000 * 60 * 60) % 24).toInt()

        return StringBuilder()
            .append(if (hour > 0) "${String.format("%02d", hour)}:" else with(StringExtensions) { String.empty() })
            .append(String.format("%02d", minute))
            .append(':')
            .append(String.format("%02d", second))
            .toString()
    }

    private fun sendEmail(ctx: Context, emailTitle: String, emailBody: String, title: String?, developerEmail: String) {
        val intent = buildEmailIntent(emailTitle, emailBody, developerEmail)

        // When no app can handle the intent, nothing is started and the call returns without
        // error.
        if (intent.resolveActivity(ctx.packageManager) != null) {
            ctx.startActivity(Intent.createChooser(intent, title))
        }
    }

    /**
     * Returns true if source contains the target sequence of letters.
     *
     * Similar to [String.contains], but compares with a locale-aware [Collator] of the given strength.
     */
    fun containsText(source: String, target: String, strength: Int): Boolean {
        // A longer target can never fit. An empty target matches at the first window and returns
        // true.
        if (target.length > source.length) return false

        val collator = Collator.getInstance()
        collator.strength = strength

        // Each window has the target's length. Source "Radio Zilina" (12) and target "zilina" (6)
        // give 7 windows, and at PRIMARY strength the window at index 6 compares equal despite the
        // case difference.
        val substringSize = target.length
        val slidingWindowTimes = source.length - substringSize + 1

        for (i in 0 until slidingWindowTimes) {
            val substring = source.substring(i, i + substringSize)
            if (collator.compare(substring, target) == 0) return true
        }

        return false
    }

    fun normalizeName(name: String): String {
        // NFD splits accented letters into base letters plus combining marks, which the first
        // regex removes. With spaces and dashes also dropped, "Rádio Čas-1" gives "RadioCas1".
        val normalized = Normalizer.normalize(name, Normalizer.Form.NFD)
        return with(StringExtensions) {
            normalized.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), String.empty())
                .replace(Regex("[\\s\\-.,()!':]"), String.empty())
        }
    }

    fun isPhoneInCall(context: Context): Boolean {
        // telephony API is only used for API < 31
        return if (isApiAtLeast(Build.VERSION_CODES.S)) {
            false
        } else {
            val mgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Ringing and off-hook both count as being in a call; only idle gives false.
            TelephonyManager.CALL_STATE_IDLE != mgr.callState
        }
    }

    private fun scheduleAlarm(triggerAtMillis: Long, pendingIntent: PendingIntent) {
        val ctx = MyApplication.getContext()
        val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // True only below API 31. canScheduleExactAlarms exists only from API 31, and the
        // short-circuit keeps older releases from calling it.
        val requiresExactTiming = isApiBelow(Build.VERSION_CODES.S)

        // when user tries to schedule radios without the exact scheduling permission we just cannot guarantee
        // the exact time, and the alarm clock below needs that permission too
        if (!requiresExactTiming && !alarmManager.canScheduleExactAlarms()) {
            // Without the exact-alarm permission the alarm is inexact, and the early return skips
            // setAlarmClock.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
            return
        } else {
            if (isApiAtLeast(Build.VERSION_CODES.M)) {
                // setExactAndAllowWhileIdle fires even in Doze. Before API 23, plain setExact is
                // used.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
            }
        }

        // AlarmManager replaces an alarm already set with an equal PendingIntent, so this alarm
        // clock entry takes the place of the exact alarm set above.
        setAlarmClock(alarmManager, triggerAtMillis, pendingIntent)
    }

    fun scheduleAlarmReceiver(triggerAtMillis: Long, scheduleId: Int) {
        val ctx = MyApplication.getContext()
        val intent = Intent(ctx, AlarmStartReceiver::class.java)
        // The schedule id travels in the id_schedule extra. Because extras are not part of
        // PendingIntent matching, cancelAlarm can leave it out.
        intent.putExtra("id_schedule", scheduleId)
        // Using scheduleId as the request code keeps one PendingIntent per schedule, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        val pendingIntent = PendingIntent.getBroadcast(
            ctx,
            scheduleId,
            intent,
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        scheduleAlarm(triggerAtMillis, pendingIntent!!)
    }

    fun withImmutableFlag(flag: Int): Int {
        return if (isApiAtLeast(Build.VERSION_CODES.M)) {
            // FLAG_IMMUTABLE exists from API 23, so older releases get the flag unchanged.
            flag or PendingIntent.FLAG_IMMUTABLE
        } else {
            flag
        }
    }

    private fun buildEmailIntent(emailTitle: String, emailBody: String, developerEmail: String): Intent {
        return Intent(Intent.ACTION_SENDTO).apply {
            type = "message/rfc822"
            data = Uri.Builder()
                .scheme("mailto").build()
            // The recipient goes in EXTRA_EMAIL, while the mailto data carries no address.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(developerEmail))
            putExtra(Intent.EXTRA_SUBJECT, emailTitle)
            putExtra(Intent.EXTRA_TEXT, emailBody)
        }
    }

    // The same members under the names their callers use.
    fun isOnline(context: Context) = isNetworkConnected(context)
    /**
     * Public overload of the private five-argument sendEmail. It goes through sendFeedbackEmail,
     * so the recipient is always the developer_email string resource.
     */
    fun sendEmail(context: Context, subject: String, body: String, title: String?) = sendFeedbackEmail(context, subject, body, title)
    /**
     * Delegates to getFreeLocationText and so returns the store_free_location string.
     */
    fun getStoreLink(context: Context) = getFreeLocationText(context)
}
