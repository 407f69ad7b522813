/*
 * Holds the fields of one alarm being added or edited. initNewAlarm seeds them with defaults, or
 * loadAlarm seeds them from a stored alarm, and an AlarmSnapshot goes out through stateLive
 * whenever the seed, the station or the time changes. The setters for name, days, volume, snooze,
 * active and increasing volume only change fields, so the form keeps showing what the user typed.
 * saveNewAlarm inserts a new Alarm with its days, and saveChanges writes into the loaded one; both
 * first stop a running test play. Test play runs through AlarmStartReceiver, and playingLive tells
 * the form whether it is on.
 */
package com.cylerex.skradio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.radio2.PlayerPrefs
import app.radio3.Alarm
import app.radio3.RadioStation
import com.cylerex.skradio.services.AlarmStartReceiver
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import data.RadioRepository
import java.util.Calendar

/**
 * The alarm editor behind AlarmAddActivity and AlarmEditActivity: name, station, time, days,
 * volume, increasing volume, snooze minutes, active, and a test play of the station.
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    /** What the form shows. Emitted when an alarm is set up or loaded, a station is chosen or the time is set. */
    class AlarmSnapshot(
        val isEnabled: Boolean,
        val name: String,
        val volume: Int,
        val radio: RadioStation?,
        val hour: Int,
        val minute: Int,
        val postpone: Int,
        val isIncreasingVolume: Boolean
    )

    /**
     * Set only by loadAlarm; it stays null for a new alarm, and then saveChanges does nothing.
     */
    private var alarm: Alarm? = null
    private var name = ""
    private var active = true
    private var increasingVolume = false
    /**
     * Defaults for a new alarm are volume 30 and 10 snooze minutes; loadAlarm overwrites both.
     */
    private var volume = 30
    private var radio: RadioStation? = null
    private var hour = 0
    private var minute = 0
    private var postponeMins = 10
    /**
     * Null until initNewAlarm sets an empty array or loadAlarm reads the stored days; it is passed
     * unchanged to the schedule insert or update.
     */
    private var days: Array<Int>? = null

    private val state = MutableLiveData<AlarmSnapshot?>()
    private val playing = MutableLiveData(false)

    val stateLive: LiveData<AlarmSnapshot?> get() = state
    val playingLive: LiveData<Boolean> get() = playing
    val selectedDays: Array<Int>? get() = days
    val radios: List<RadioStation> get() = RadioRepository.instance.stations

    private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minuteOfHour, _ ->
        hour = hourOfDay
        minute = minuteOfHour
        // Emits so the form shows the picked time.
        emit()
    }

    fun getTimeSetListener(): TimePickerDialog.OnTimeSetListener = timeSetListener

    /** A new alarm: now, no days, the last played station (else the first one), active. */
    fun initNewAlarm() {
        // A snapshot already exists when the page is recreated, for example after rotation, so
        // calling this again does not wipe the edits.
        if (state.value != null) return
        val now = Calendar.getInstance()
        hour = now.get(Calendar.HOUR_OF_DAY)
        minute = now.get(Calendar.MINUTE)
        days = arrayOf()
        // If the last played id matches no station, the first station is used. With no stations,
        // radio stays null and togglePlay will not start.
        radio = radios.firstOrNull { it.sourceId == PlayerPrefs.instance.lastRadioId } ?: radios.firstOrNull()
        emit()
    }

    fun loadAlarm(alarmId: Int) {
        // Same guard as initNewAlarm: a recreated page keeps the fields being edited instead of
        // reloading them from storage.
        if (state.value != null) return
        val loaded = Alarm(alarmId)
        alarm = loaded
        name = loaded.getName() ?: ""
        active = loaded.isActive()
        increasingVolume = loaded.isIncreasingVolume()
        volume = loaded.getVolume()
        radio = loaded.getRadioSource()
        hour = loaded.getHour()
        minute = loaded.getMinute()
        postponeMins = loaded.getPostponeMins()
        days = loaded.getScheduleDays()
        emit()
    }

    fun saveNewAlarm() {
        stopTestPlay()
        // Row id 0 marks the alarm as new. Having no station is stored as source id 0.
        Alarm(0, name, active, increasingVolume, volume, radio?.sourceId ?: 0, hour, minute, postponeMins)
            .insertWithSchedules(days)
    }

    fun saveChanges() {
        stopTestPlay()
        val edited = alarm ?: return
        edited.setName(name)
        edited.setActive(active)
        edited.setIncreasingVolume(increasingVolume)
        edited.setVolume(volume)
        edited.setRadioSourceId(radio?.sourceId ?: 0)
        edited.setHour(hour)
        edited.setMinute(minute)
        edited.setPostponeMins(postponeMins)
        edited.updateWithSchedules(days)
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setSelectedDays(days: Array<Int>) {
        this.days = days
    }

    fun setVolume(volume: Int) {
        this.volume = volume
        // While testing, the live stream follows the slider at once; otherwise the value waits for
        // save.
        if (playing.value == true) {
            AlarmStartReceiver.setVolume(getApplication(), volume)
        }
    }

    /** Snooze minutes. */
    fun setPostponeMins(minutes: Int) {
        postponeMins = minutes
    }

    /** Active switch. */
    fun setActive(active: Boolean) {
        this.active = active
    }

    /** Increasing-volume switch; the test play stops when it is turned on. */
    fun setIncreasingVolume(increasing: Boolean) {
        increasingVolume = increasing
        if (increasing) stopTestPlay()
    }

    fun selectRadio(radioStation: RadioStation) {
        radio = radioStation
        // While testing, playback switches to the new station at the current volume.
        if (playing.value == true) {
            AlarmStartReceiver.playStation(getApplication(), radioStation, volume)
        }
        emit()
    }

    /** Test play: plays the chosen station at the chosen volume, or stops it. */
    fun togglePlay() {
        if (playing.value == true) {
            stopTestPlay()
        } else {
            // With no station chosen, nothing plays and playing stays false.
            val station = radio ?: return
            AlarmStartReceiver.playStation(getApplication(), station, volume)
            playing.value = true
        }
    }

    private fun stopTestPlay() {
        // Does nothing when no test play runs, so AlarmStartReceiver is asked to stop only a
        // stream this model started.
        if (playing.value == true) {
            AlarmStartReceiver.stopStation(getApplication())
            playing.value = false
        }
    }

    private fun emit() {
        // Each snapshot reads every current field, so it also carries values that setters changed
        // since the last emit.
        state.value = AlarmSnapshot(active, name, volume, radio, hour, minute, postponeMins, increasingVolume)
    }

    override fun onCleared() {
        // Stops the test stream when the model is cleared.
        stopTestPlay()
        super.onCleared()
    }
}
