package com.cylerex.skradio.viewModel

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.radio2.MediaUtils
import app.radio3.Alarm
import app.radio3.RadioStation
import app.radio3.ScheduledTime
import com.cylerex.czradio.R
import com.cylerex.skradio.services.AlarmStartReceiver

/**
 * The ringing alarm shown by AlarmActivity: title (the alarm's time), subtitle (its name), its
 * station, snooze and silence. An alarm with increasing volume gets louder step by step up to its
 * volume while the page is open.
 */
class AlarmViewModel(application: Application) : AndroidViewModel(application) {
    private val station = MutableLiveData<RadioStation?>()
    private val titleText = MutableLiveData<String>()
    private val subtitleText = MutableLiveData<String>()

    val currentStation: LiveData<RadioStation?> get() = station
    val title: LiveData<String> get() = titleText
    val subtitle: LiveData<String> get() = subtitleText

    private var scheduleId = 0
    private var schedule: ScheduledTime? = null
    private var alarm: Alarm? = null
    private val handler = Handler(Looper.getMainLooper())
    private var volumeRamp: Runnable? = null

    val snoozeMinutes: Int get() = alarm?.getPostponeMins() ?: 0

    fun setScheduleId(id: Int) {
        // A recreated page (rotation) keeps what was loaded.
        if (titleText.value != null && id == scheduleId) return
        scheduleId = id
        schedule = ScheduledTime.load(id)
        // Any failure reading the alarm is treated as no alarm: generic title, no subtitle and no
        // station.
        alarm = try {
            schedule?.getAlarm()
        } catch (e: Exception) {
            null
        }
        val ringing = alarm
        if (ringing == null) {
            titleText.value = getApplication<Application>().getString(R.string.alarm)
            subtitleText.value = ""
            station.value = null
            return
        }
        titleText.value = ringing.getTimeString()
        subtitleText.value = ringing.getName() ?: ""
        station.value = ringing.getRadioSource()
        // The ramp starts from step 1, where AlarmStartReceiver left the stream.
        if (ringing.isIncreasingVolume()) {
            startVolumeRamp(ringing.getVolume())
        }
    }

    /** Stops the station and rings again after the alarm's snooze minutes. */
    fun snooze() {
        stopVolumeRamp()
        AlarmStartReceiver.stopStation(getApplication())
        // A snooze without a loaded alarm only stops the sound.
        val ringing = alarm ?: return
        schedule?.postpone(ringing.getPostponeMins())
    }

    /** Stops the station; the next ring stays as the receiver set it. */
    fun silence() {
        stopVolumeRamp()
        AlarmStartReceiver.stopStation(getApplication())
    }

    private fun startVolumeRamp(targetPercent: Int) {
        val audioManager = getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val target = MediaUtils.toStreamVolume(audioManager, targetPercent, AudioManager.STREAM_MUSIC)
        val ramp = object : Runnable {
            override fun run() {
                // The ramp stops for good once the stream reaches the target, including when the
                // user has turned it up past it.
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < target) {
                    MediaUtils.raiseVolume(audioManager, AudioManager.STREAM_MUSIC)
                    handler.postDelayed(this, RAMP_STEP_MS)
                }
            }
        }
        volumeRamp = ramp
        // The first raise comes one step interval after the page opens.
        handler.postDelayed(ramp, RAMP_STEP_MS)
    }

    private fun stopVolumeRamp() {
        volumeRamp?.let { handler.removeCallbacks(it) }
        volumeRamp = null
    }

    override fun onCleared() {
        // The pending step is removed so the handler does not keep running the ramp after the
        // model is gone.
        stopVolumeRamp()
        super.onCleared()
    }

    companion object {
        private const val RAMP_STEP_MS = 5000L
    }
}
