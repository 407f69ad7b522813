/*
 * Holds the radio screen's state: the station list from storage, the selected station, the
 * favourites slider list, the sleep timer, the volume and the stream quality, exposed to the UI as
 * LiveData. Construction restores persisted state in a fixed order, because later steps read what
 * earlier ones set. The sleep timer stores its absolute end time in PlayerPrefs, and a
 * CountDownTimer pushes the remaining milliseconds into LiveData. When the timer finishes, it
 * either sends a media-button intent at once or first lowers the volume one step per second on the
 * main looper. It also finds stations by fuzzy name or website match and adds, edits and deletes
 * user stations through the app database.
 */
package com.cylerex.skradio.viewModel

import analytics.Analytics
import analytics.AnalyticsBuilder
import android.app.Application
import android.app.PendingIntent
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cylerex.czradio.R
import com.cylerex.skradio.MyApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rengwuxian.materialedittext.MaterialEditText
import distance.DistanceCalculator
import app.radio3.Alarm
import app.radio3.RadioStation
import app.radio3.SettingsStore
import app.radio2.MediaUtils
import app.radio2.PlayerPrefs
// PlayerPrefs.x(...) below calls the PlayerPrefs.instance singleton.
import app.radio2.PlayerPrefs.instance as PlayerPrefs
import app.radio2.RadioUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

// SettingsStore.getValue() under the name this file reads it by.
private fun SettingsStore.get() = getValue()

class RadioViewModel(application: Application) : AndroidViewModel(application) {
    private var timerMinutes = 0
    private var volumeDecreasing = false
    private var fadeStartVolume = 0  // Store volume percentage at fade start
    private var countDownTimer: CountDownTimer? = null
    // Stations shown in the slider: every station flagged favourite, plus the current selection
    // even when it is not a favourite, ordered by favouriteComparator.
    val favorites: MutableList<RadioStation> = ArrayList()
    // Assigned only in loadRadios, which init calls before anything reads it.
    lateinit var radios: MutableList<RadioStation>
        private set
    // The handler and fadeRunnable exist only once a fade has started; fadeVolumeStep reposts the
    // same runnable through this handler, and cancelFadeTimer removes it.
    private var handler: Handler? = null
    private var fadeRunnable: Runnable? = null
    var selectedPosition = 0
    var active = false
    // Cached setting; clearFullAlarmsCache nulls it, so the next isFullAlarmsEnabled call reads it
    // again.
    private var fullAlarmsSetting: SettingsStore? = null
    // Makes shouldShowRateMe consult the stored settings at most once per view model; after the
    // first call it stays false.
    private var rateMePending = true
    private var consentDialogShown = false

    private val selectedRadio = MutableLiveData<RadioStation?>()
    private val highQuality = MutableLiveData(true)
    private val volumeLevel = MutableLiveData(20)
    private val timerRemaining = MutableLiveData(0L)
    // Built on the first logged event, not at construction.
    private val analytics: Analytics by lazy { AnalyticsBuilder().build(getApplication()) }

    // Read once in init; later changes to the stored setting are not seen by this instance.
    var radioBufferSize: Int

    // Order matters: restoreSelectedRadio searches radios, and refreshFavorites dereferences the
    // selection with !!, so the selection must exist before it runs.
    init {
        loadRadios()
        restoreSelectedRadio()
        refreshFavorites()
        highQuality.setValue(PlayerPrefs.isHqEnabled(getApplication()))
        radioBufferSize = SettingsStore("key_buffer_size").get().toInt()
        // This also writes the flag back to settings as "1" or "0".
        setVolumeDecreasing(SettingsStore.getBoolean("key_is_timer_volume_decreasing"))
        restoreTimer()
        initVolume()
    }

    private fun loadRadios() {
        radios = RadioStation.loadAll().toMutableList()
    }

    private fun restoreSelectedRadio() {
        selectedRadio.setValue(RadioUtils.findRadioById(
            PlayerPrefs.getLastRadioId(), radios))
        // Fallback when the saved id matches no station: the recommended station at position 1,
        // else the first station. An empty list makes radios[0] throw.
        if (selectedRadio.getValue() == null) {
            selectedRadio.setValue(
                radios.firstOrNull { it.isRecommended && it.recommendedPosition == 1 } ?: radios[0])
        }
    }

    private fun refreshFavorites() {
        favorites.clear()
        favorites.addAll(radios.filter { it.isFavourite })
        // Keeps the current station in the slider even when it is not a favourite, so the slider
        // can show what is playing.
        if (-1 == RadioUtils.indexOfRadio(favorites, getSelectedRadio()!!)) {
            favorites.add(getSelectedRadio()!!)
        }
        favorites.sortWith(RadioStation.favouriteComparator())
    }

    private fun restoreTimer() {
        // Example: an end time 90,000 ms in the future restarts a 90 s countdown. A cleared end
        // time of 0 gives a negative value, and nothing starts.
        val remaining = PlayerPrefs.getTimerTime(getApplication()) -
                System.currentTimeMillis()
        if (remaining > 0) {
            timerRemaining.setValue(remaining)
            startCountDown(remaining)
        }
    }

    private fun initVolume() {
        val manager = getApplication<Application>().getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager
        updateVolumeLevel(MediaUtils.getVolumePercent(manager,
            manager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.STREAM_MUSIC))
    }

    private fun startTimer(millis: Long) {
        // Stores an absolute end time rather than a duration, so restoreTimer can work out what is
        // left after the view model is recreated.
        PlayerPrefs.setTimerTime(getApplication(), System.currentTimeMillis() + millis)
        startCountDown(millis)
    }

    // cancelTimer calls this with true, and the countdown's onFinish calls it with false. The
    // LiveData and the stored end time are cleared first, so hasRemainingTime reports false and
    // restoreTimer will not resume.
    private fun finishTimer(cancelled: Boolean) {
        timerRemaining.setValue(0L)
        PlayerPrefs.setTimerTime(getApplication(), 0L)
        volumeFadeActive = false
        if (!cancelled) {
            if (volumeDecreasing) {
                volumeFadeActive = true
                // The percentage is saved so restoreVolume can put it back after the fade. The 20
                // fallback matches the LiveData's initial value.
                fadeStartVolume = volumeLevel.getValue() ?: 20
                val manager = getApplication<Application>().getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager
                // Counts fade steps. With the check in fadeVolumeStep, the fade ends after at most
                // 16 lowering steps, about one per second.
                val counter = AtomicInteger()
                // Inside this lambda, this is the view model, so fadeVolumeStep can reach its
                // handler and runnable to repost.
                fadeRunnable = Runnable { fadeVolumeStep(manager, AudioManager.STREAM_MUSIC, counter, this) }
                handler = Handler(Looper.getMainLooper())
                handler!!.postDelayed(fadeRunnable!!, 1000)
                getAnalytics().logEvent(getApplication(), "stop_timer_triggered")
            } else {
                sendTimerEndIntent()
            }
        }
    }

    // Ticks every 1000 ms and reports each tick's remaining time to the view model's LiveData.
    private class SleepCountDownTimer(
        millis: Long, private val viewModel: RadioViewModel
    ) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            viewModel.getRemainingTimeLive().setValue(millisUntilFinished)
        }

        override fun onFinish() {
            viewModel.finishTimer(false)
        }
    }

    private fun startCountDown(millis: Long) {
        // Cancels any running countdown first, so two timers can never both call finishTimer.
        countDownTimer?.cancel()
        countDownTimer = SleepCountDownTimer(millis, this).start()
    }

    // Sends the media-button intent that ends playback for the timer. A null intent or a
    // CanceledException is logged as timer_end_failed and is not thrown.
    private fun sendTimerEndIntent() {
        try {
            val pendingIntent = MediaUtils.createMediaButtonIntent(getApplication(), 1)
            if (null != pendingIntent) {
                pendingIntent.send()
            } else {
                getAnalytics().logEvent(getApplication(), "timer_end_failed")
            }
        } catch (e: PendingIntent.CanceledException) {
            getAnalytics().logEvent(getApplication(), "timer_end_failed")
        }
    }

    @JvmName("analyticsLogger")
    private fun getAnalytics(): Analytics {
        return analytics
    }

    private fun getSelectedRadio(): RadioStation? {
        return selectedRadio.getValue()
    }

    // Compares the normalized query with every normalized station name and keeps the first station
    // with the smallest distance; ties do not replace it. Example: distances 3, 1, 1 with
    // maxDistance 2 return the second station. An empty list or a best distance above maxDistance
    // gives null.
    private fun findClosestByName(name: String, maxDistance: Int): RadioStation? {
        val exclusions = arrayOf(
            getApplication<Application>().getString(R.string.distance_exclusion))
        val sourceName = normalize(name, exclusions)

        var bestMatch: RadioStation? = null
        var shortestDistance = Int.MAX_VALUE
        val calculator = DistanceCalculator()

        for (station in radios) {
            val distance = calculator.distance(
                normalize(station.getName(), exclusions), sourceName).value

            if (shortestDistance > distance) {
                shortestDistance = distance
                bestMatch = station
            }
        }
        return if (shortestDistance <= maxDistance) bestMatch else null
    }

    private fun findClosestByUrl(name: String, maxDistance: Int): RadioStation? {
        // "https" comes before "http" because tokens are removed in array order; the other order
        // would leave a stray "s".
        val exclusions = arrayOf("https", "http", "www", "/")
        val sourceUrl = normalize(name, exclusions)

        var bestMatch: RadioStation? = null
        var shortestDistance = Int.MAX_VALUE
        val calculator = DistanceCalculator()

        for (station in radios) {
            // Stations without a website are skipped, so only stations with one can match.
            if (!station.getWebsite().isNullOrEmpty()) {
                val distance = calculator.distance(
                    normalize(station.getWebsite(), exclusions),
                    sourceUrl).value

                if (shortestDistance > distance) {
                    shortestDistance = distance
                    bestMatch = station
                }
            }
        }
        return if (shortestDistance <= maxDistance) bestMatch else null
    }

    fun isFullAlarmsEnabled(): Boolean {
        if (null == fullAlarmsSetting) {
            fullAlarmsSetting = SettingsStore("key_inapp_full_alarms")
        }
        // The stored value 1 means enabled; any other number means disabled.
        return fullAlarmsSetting!!.get().toInt() == 1
    }

    fun isAlarmSet(): Boolean {
        return Alarm.getAllAlarms().isNotEmpty()
    }

    fun getHighQuality(): MutableLiveData<Boolean> {
        return highQuality
    }

    fun hasRemainingTime(): Boolean {
        // Safe to dereference: the LiveData starts at 0L, and nothing shown sets it to null.
        return timerRemaining.getValue()!! > 0L
    }

    fun isVolumeDecreasing(): Boolean {
        return volumeDecreasing
    }

    // Flips the flag on the selected station but leaves the favourites list unchanged. The event
    // is logged even when nothing is selected.
    fun toggleLiked(): RadioStation? {
        getSelectedRadio()?.updateFavourite(!getSelectedRadio()!!.isFavourite)
        getAnalytics().logEvent(getApplication(), "radio_liked")
        return getSelectedRadio()
    }

    // Parameterized query. When editor is an existing station, its own row is excluded, so keeping
    // its name does not count as taken. A non-null result means another row has this name.
    fun isNameTaken(radioName: String, editor: Any?): Boolean {
        var condition = ""
        var args = arrayOf(radioName)
        if (editor is RadioStation) {
            args = arrayOf(radioName, editor.getSourceId().toString())
            condition = " AND id_radio_source <> ?"
        }
        return MyApplication.getDatabase().selectValue(
            "SELECT id_radio_source FROM radio_sources WHERE name = ?" + condition, args) != null
    }

    // Copies only the favourite flag from fresh database rows onto the existing in-memory objects,
    // so references held elsewhere stay valid. Rows missing from radios are ignored. It then
    // rebuilds the slider list.
    fun syncFavouriteStates() {
        for (fresh in RadioStation.loadAll()) {
            val local = RadioUtils.findRadioById(fresh.getSourceId(), radios)
            if (local != null) {
                local.setFavourite(fresh.isFavourite)
            }
        }
        refreshFavorites()
    }

    fun saveFavorites() {
        favorites.sortWith(RadioStation.favouriteComparator())
    }

    fun clearFullAlarmsCache() {
        fullAlarmsSetting = null
    }

    // Cancelling here stops callbacks into a cleared view model.
    override fun onCleared() {
        super.onCleared()
        // The stored end time stays, so the next view model restores the countdown.
        countDownTimer?.cancel()
        cancelFadeTimer()
    }

    // Removes only a pending fade step; a volume restore already posted by fadeVolumeStep still
    // runs.
    fun cancelFadeTimer() {
        if (fadeRunnable != null && handler != null) {
            handler!!.removeCallbacks(fadeRunnable!!)
        }
    }

    // Creates and stores an enabled alarm for the selected station, scheduled on all seven days 0
    // to 6, and records the time as the last alarm time. Returns null when nothing is selected.
    fun createAlarmRequest(hour: Int, minute: Int): Alarm? {
        if (getSelectedRadio() != null) {
            val alarm = Alarm(
                0,
                "",
                true,
                false,
                30,
                getSelectedRadio()!!.getSourceId(),
                hour,
                minute,
                10
            )
            alarm.insertWithSchedules(arrayOf(0, 1, 2, 3, 4, 5, 6))
            PlayerPrefs.setLastAlarmTime(getApplication(), hour, minute)
            return alarm
        }
        return null
    }

    fun selectRadio(radioStation: RadioStation?) {
        // Posts only when the station differs, so observers are not notified again for the same
        // selection.
        if (radioStation != null &&
            (getSelectedRadio() == null || radioStation != getSelectedRadio())) {
            selectedRadio.setValue(radioStation)
        }
    }

    // Non-numeric text is reported to Crashlytics and ignored, and zero or negative values are
    // ignored. Example: "25" starts a 1,500,000 ms timer. The Long multiplier keeps large minute
    // counts from overflowing Int.
    fun setTimerMinutes(materialEditText: MaterialEditText) {
        try {
            val minutes = materialEditText.getText().toString().toInt()
            if (minutes > 0) {
                startTimer(minutes * 60000L)
                timerMinutes = minutes
                PlayerPrefs.setTimerMinutes(getApplication(), minutes)
                getAnalytics().logValue(getApplication(), "timer_minutes", "minutes", minutes)
            }
        } catch (e: NumberFormatException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Saved at once; init calls this with the stored value to load it.
    fun setVolumeDecreasing(enabled: Boolean) {
        volumeDecreasing = enabled
        SettingsStore("key_is_timer_volume_decreasing",
            if (volumeDecreasing) "1" else "0").save()
    }

    // Uses the stream URL for both the high and low quality URLs. The station is added to radios
    // but not to favourites.
    fun addRadio(name: String, streamUrl: String): RadioStation {
        val newRadio = MyApplication.getDatabase().insert(
            RadioStation(name, streamUrl, streamUrl, "", true)) as RadioStation
        radios.add(newRadio)
        return newRadio
    }

    // Calls the AudioManager only when the percentage actually changed, so repeated slider values
    // do nothing.
    fun setStreamVolume(percent: Int) {
        if (updateVolumeLevel(percent)) {
            val manager = getApplication<Application>().getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager
            MediaUtils.setVolume(manager, MediaUtils.toStreamVolume(manager, percent,
                AudioManager.STREAM_MUSIC), AudioManager.STREAM_MUSIC)
        }
    }

    fun stopAllAlarms() {
        for (alarm in Alarm.getActiveAlarms()) {
            alarm.cancelAndDelete()
        }
    }

    // Returns whether the value changed. initVolume uses it to mirror the system volume without
    // writing it back.
    fun updateVolumeLevel(percent: Int): Boolean {
        val current = volumeLevel.getValue()
        if (current == null || current != percent) {
            volumeLevel.setValue(percent)
            return true
        }
        return false
    }

    // Passing true clears the stored end time without a fade or a media-button intent.
    fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        finishTimer(true)
    }

    // Shows the prompt only if the user has not hidden it, and only when the launch count is a
    // multiple of 10 or more than 432,000,000 ms (5 days) have passed since the stored time. A
    // count of 0 also qualifies. When shown, the time is stamped and the count is reset to 0.
    fun shouldShowRateMe(): Boolean {
        if (!rateMePending) return false
        rateMePending = SettingsStore("key_rateme_hidden").get().toInt() != 1
        if (!rateMePending) return false
        rateMePending = false

        val lastLaunch = SettingsStore("key_last_launch").get().toLong()
        val launches = SettingsStore("key_total_launches").get().toInt()
        val allow = launches % 10 == 0 || System.currentTimeMillis() - lastLaunch > 432000000L
        if (allow) {
            SettingsStore("key_last_launch",
                System.currentTimeMillis().toString()).save()
            SettingsStore("key_total_launches", "0").save()
        }
        return allow
    }

    // Flips the LiveData and returns the new value; nothing is persisted here.
    fun toggleHighQuality(): Boolean {
        highQuality.setValue(!isHighQualityEnabled())
        return isHighQualityEnabled()
    }

    fun hideRateMe(): SettingsStore {
        return SettingsStore("key_rateme_hidden", "1").save()
    }

    // Ignores null and the station already selected. Otherwise it drops the non-favourite entry
    // kept for the old selection, adds the new station if it is missing, and selects it without
    // re-sorting.
    fun saveFavorite(radioStation: RadioStation?) {
        if (radioStation != null) {
            if ((getSelectedRadio() == null || radioStation != getSelectedRadio())) {
                RadioUtils.removeNonFavourites(favorites)
                if (-1 == RadioUtils.indexOfRadio(favorites, radioStation)) {
                    favorites.add(radioStation)
                }
                selectRadio(radioStation)
            }
        }
    }

    // A null station throws. If the station is in the slider, the selection is cleared first so
    // that saveFavorite's "differs from selected" check passes. Then the first remaining favourite
    // is selected, or the first station if none is left. The database row is deleted either way.
    fun removeRadio(station: RadioStation?) {
        val favIndex = RadioUtils.indexOfRadio(favorites, station!!)
        if (-1 != favIndex) {
            favorites.removeAt(favIndex)
            selectedRadio.setValue(null)
            saveFavorite(if (favorites.size > 0) favorites[0] else radios[0])
        }
        val allIndex = RadioUtils.indexOfRadio(radios, station)
        if (-1 != allIndex) {
            radios.removeAt(allIndex)
        }
        MyApplication.getDatabase().delete(station)
    }

    // Saves the id that restoreSelectedRadio looks up at the next start.
    fun saveLastRadio() {
        if (null != getSelectedRadio()) {
            PlayerPrefs.setLastRadioId(getApplication(), getSelectedRadio()!!.getSourceId())
        }
    }

    // Writes one URL to both quality slots. If the station is in the slider, it is replaced there
    // and reselected through a cleared selection, so observers get a new value even though the
    // object is the same.
    fun updateRadio(radio: RadioStation, name: String, url: String): RadioStation {
        val favoriteIndex = RadioUtils.indexOfRadio(favorites, radio)
        radio.setName(name)
        radio.setHighQualityUrl(url)
        radio.setLowQualityUrl(url)
        MyApplication.getDatabase().update(radio)

        if (-1 != favoriteIndex) {
            favorites[favoriteIndex] = radio
            selectedRadio.setValue(null)
            saveFavorite(radio)
        }
        return radio
    }

    // A name match wins; websites are searched only when no name is within maxDistance.
    fun findRadio(query: String, maxDistance: Int): RadioStation? {
        val byName = findClosestByName(query, maxDistance)
        if (byName != null) return byName
        return findClosestByUrl(query, maxDistance)
    }

    fun getRadioById(sourceId: Int): RadioStation? {
        return RadioUtils.findRadioById(sourceId, radios)
    }

    fun getTimerMinutes(): Int {
        // Falls back to the stored minutes while no positive value has been set in memory.
        if (timerMinutes <= 0) {
            timerMinutes = PlayerPrefs.getTimerMinutes(getApplication())
        }
        return timerMinutes
    }

    fun getFavoritePosition(): Int {
        // Returns -1 when the selection is not in the slider, and 0 when nothing is selected.
        return if (getSelectedRadio() != null) {
            RadioUtils.indexOfRadio(favorites, getSelectedRadio()!!)
        } else 0
    }

    fun getRemainingTimeLive(): MutableLiveData<Long> {
        return timerRemaining
    }

    fun getVolumeLive(): MutableLiveData<Int> {
        return volumeLevel
    }

    fun getSelectedRadioLive(): MutableLiveData<RadioStation?> {
        return selectedRadio
    }

    fun wasConsentDialogShown(): Boolean {
        return consentDialogShown
    }

    fun setConsentDialogShown(shown: Boolean) {
        consentDialogShown = shown
    }

    fun isHighQualityEnabled(): Boolean {
        // A missing value is treated as high quality, matching the initial LiveData value.
        return highQuality.getValue() ?: true
    }

    // The names MainActivity calls these members by.
    private val ads: AdsViewModel by lazy { AdsViewModel(getApplication()) }
    // AdsViewModel is created lazily by this view model on first use, not through a
    // ViewModelProvider.
    fun displayAds() = ads.showAds()
    @Suppress("UNCHECKED_CAST")
    fun getAdsConsent() = ads.getAdsState() as MutableLiveData<Boolean?>
    fun onProductsOpened() = ads.resetAdsRemovalPref()
    fun refreshPurchases() = clearFullAlarmsCache()
    fun shouldShowRateDialog() = shouldShowRateMe()
    fun disableRateDialog() = hideRateMe()
    fun getSliderRadios() = favorites
    fun getCurrentRadio() = getSelectedRadioLive()
    fun setCurrentRadio(radio: RadioStation?) = selectRadio(radio)
    fun onCurrentRadioUpdated() = saveLastRadio()
    fun reloadFavourites() = syncFavouriteStates()
    fun toggleFavourite() = toggleLiked()
    fun getTimerRemaining() = getRemainingTimeLive()
    fun isTimerRunning() = hasRemainingTime()
    fun getVolume() = getVolumeLive()
    fun setVolumeLevel(percent: Int) = updateVolumeLevel(percent)
    fun changeVolume(percent: Int) = setStreamVolume(percent)
    fun shouldOpenAlarmSettings() = isFullAlarmsEnabled()
    fun setAlarm(hour: Int, minute: Int) = createAlarmRequest(hour, minute)
    fun cancelAlarm() = stopAllAlarms()
    fun addOwnRadio(name: String, url: String) = addRadio(name, url)
    fun editOwnRadio(radio: RadioStation, name: String, url: String) = updateRadio(radio, name, url)
    fun deleteOwnRadio(radio: RadioStation?) = removeRadio(radio)
    fun findSimilarRadio(query: String, maxDistance: Int) = findRadio(query, maxDistance)

    companion object {
        // Shared by all instances and exposed to Java as a plain field. It is true from the start
        // of a fade until restoreVolume runs.
        @JvmField var volumeFadeActive = false

        // Lowercases the normalized name and strips every excluded token from it
        private fun normalize(name: String, exclusions: Array<String>): String {
            // Tokens are removed in array order, after lowercasing with the default locale.
            var result = RadioUtils.normalizeName(name).lowercase(Locale.getDefault())
            for (token in exclusions) {
                result = result.replace(token, "")
            }
            return result
        }

        // Each run lowers the stream one step. It reschedules while the volume is above 1 and the
        // counter is at most 15; the counter is not incremented once the volume reaches 1. When
        // the fade stops, it sends the end intent and restores the volume one second later.
        private fun fadeVolumeStep(audioManager: AudioManager, stream: Int, counter: AtomicInteger, vm: RadioViewModel) {
            try {
                // Decrease volume by one step
                audioManager.adjustStreamVolume(stream, AudioManager.ADJUST_LOWER, 0)

                if (audioManager.getStreamVolume(stream) > 1 && counter.incrementAndGet() <= 15) {
                    vm.handler!!.postDelayed(vm.fadeRunnable!!, 1000)
                } else {
                    vm.sendTimerEndIntent()
                    // Restore the volume from before the fade after one second
                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                        restoreVolume(audioManager, vm, stream)
                    }, 1000L)
                }
            } catch (e: SecurityException) {
                // If the system refuses the volume change, the timer ends at once and the failure
                // is logged.
                vm.sendTimerEndIntent()
                vm.getAnalytics().logEvent(vm.getApplication(), "volume_decrease_failed")
            }
        }

        private fun restoreVolume(audioManager: AudioManager, vm: RadioViewModel, stream: Int) {
            // vm.fadeStartVolume is a percentage, convert to stream volume
            val restoredVolume = MediaUtils.toStreamVolume(audioManager, vm.fadeStartVolume, stream)
            MediaUtils.setVolume(audioManager, restoredVolume, stream)
            volumeFadeActive = false
        }
    }
}
