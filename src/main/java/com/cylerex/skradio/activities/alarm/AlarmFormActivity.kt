/*
 * Runs a shared alarm edit screen: a subclass assigns binding, then calls bindViewModel and
 * bindListeners. Each stateLive emission from the view model is copied into the form fields. User
 * edits from text watchers, switches, the slider, day taps, the time picker and a radio picker
 * dialog go back through the view model's setters. The picker dialog and its adapter are built on
 * demand and kept in fields that the search, clear and keyboard helpers read. Selected days are
 * Monday-based indices 0 to 6 held by the view model.
 */
package com.cylerex.skradio.activities.alarm

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ads.AdBannerFactory
import app.binding.ActivityAlarmEditBinding
import app.dialog.Dialogs
import app.dialog.RadiosAdapter
import app.dialog.ThemeColor
import app.radio2.Placeholders
import app.radio2.RadioUtils
import app.radio2.ThemeManager
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.PlayerViewModel
import com.google.android.material.slider.Slider
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.text.DateFormatSymbols
import java.util.Arrays
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Abstract base for alarm form screens. It never assigns binding itself, so a subclass must set it
 * before calling bindViewModel or bindListeners, or the lateinit access throws.
 */
abstract class AlarmFormActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityAlarmEditBinding

    /**
     * Both view models are scoped to this activity through viewModels(), so they outlive
     * configuration changes of the activity instance.
     */
    protected val alarmViewModel: PlayerViewModel by viewModels()
    protected val adViewModel: AdsViewModel by viewModels()
    private val adBannerFactory = AdBannerFactory()

    /**
     * Stays null until showRadioDialog runs; each later call replaces both the dialog and the
     * adapter with new instances.
     */
    private var radioDialog: Dialog? = null
    private var radioAdapter: RadiosAdapter? = null

    /**
     * Holds the last toast shown so the next one can cancel it instead of queuing behind it.
     */
    private var toast: Toast? = null

    // region RadioDialog Setup

    private fun setupRadioSearch() {
        // Requires radioDialog to be set, which is why showRadioDialog calls this only after
        // assigning the dialog.
        val metSearch = radioDialog!!.findViewById<MaterialEditText>(R.id.met_radio_search)

        metSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke refilters the adapter with the full current text, and the clear
                // icon is shown only while that text is non-empty.
                radioAdapter!!.filter.filter(s.toString())
                val clearButton = radioDialog?.findViewById<View>(R.id.iv_clear)
                clearButton?.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    // endregion

    // region Time Picker Setup

    private fun showTimePicker() {
        // Relies on tvTime holding the "HH:mm" text written by setTimeText; for example "07:05"
        // splits to ["07","05"] and opens the picker at 7 and 5 in 24-hour mode.
        val time = binding.form.tvTime.text
            .toString()
            .split(":")
            .toTypedArray()

        val tpd = TimePickerDialog.newInstance(
            alarmViewModel.getTimeSetListener(),
            time[0].toInt(),
            time[1].toInt(),
            true
        )

        if (Placeholders.isNightMode(this)) {
            tpd.setThemeDark(true)
        }

        tpd.setTitle(getString(R.string.alarm))

        val colorInt: Int = ContextCompat.getColor(this,
            ThemeManager.instance.themeColorId(ThemeColor.primary_regular_color.toString()))
        tpd.setAccentColor(colorInt)
        tpd.setOkColor(ContextCompat.getColor(this, R.color.daynight_text))
        tpd.setCancelColor(ContextCompat.getColor(this, R.color.daynight_text))
        // The tag is shared with updateTimePickerState, which looks the dialog up by the same
        // string to rebind its listener.
        tpd.show(supportFragmentManager, "RadioStartTimepicker")
    }

    // endregion

    // region Keyboard Management

    private fun openNameKeyboard() {
        Placeholders.focusAndShowKeyboard(binding.form.metAlarmName, this)
    }

    private fun openPostponeKeyboard() {
        Placeholders.focusAndShowKeyboard(binding.form.metAlarmPostpone, this)
    }

    private fun openRadioSearchKeyboard() {
        // Called only from the magnify icon inside the dialog, so radioDialog exists whenever this
        // runs.
        val metSearch = radioDialog!!.findViewById<MaterialEditText>(R.id.met_radio_search)
        Placeholders.focusAndShowKeyboard(metSearch, this)
    }

    // endregion

    // region Day Selection

    private fun toggleDay(dayView: View) {
        // Each day view's tag must parse to an index 0 to 6 matching getDayView; a non-numeric tag
        // throws here.
        val dayNumber = dayView.tag.toString().toInt()
        val currentDays = alarmViewModel.selectedDays!!
        // Toggling is symmetric: a day already selected is removed, otherwise the array grows by
        // one and the day is appended at the end, so days are not kept sorted.
        val newDays = if (ArrayHelper.contains(currentDays, dayNumber)) {
            ArrayHelper.removeElements(currentDays, arrayOf(dayNumber))
        } else {
            val grown = Arrays.copyOf(currentDays, currentDays.size + 1)
            grown[grown.size - 1] = dayNumber
            grown
        }

        // Saves the new array and restyles only the tapped label; the other six keep their look.
        // Example: days [0,2] with a tap on tag 4 gives [0,2,4].
        newDays?.let {
            alarmViewModel.setSelectedDays(newDays.filterNotNull().toTypedArray())
            updateDayView(dayNumber, newDays.filterNotNull().toTypedArray())
        }
    }

    // endregion

    // region View Helpers

    private fun setNameText(text: String) {
        binding.form.metAlarmName.setText(text)
    }

    private fun setRadioText(text: String) {
        binding.form.tvRadio.text = text
    }

    private fun setTimeText(hour: Int, minute: Int) {
        binding.form.tvTime.text = String.format("%02d:%02d", hour, minute)
    }

    private fun setVolumeSlider(volume: Int) {
        binding.form.sliderVolume.value = volume.toFloat()
    }
    private fun setPostponeText(postpone: Int) {
        binding.form.metAlarmPostpone.setText(postpone.toString())
    }



    /**
     * Rebuilds all seven day labels and their enabled state; days must be non-null here or the
     * loop throws.
     */
    private fun setDays(days: Array<Int>?) {
        // Index i is Monday-based, so 0 is Monday and 6 is Sunday, the same order getDayView and
        // getDayName use.
        for (i in 0 until 7) {
            getDayView(i).text = RadioUtils.shortWeekdayName(i)
            updateDayView(i, days!!)
        }
    }

    /**
     * Index 6 and any value outside 0 to 5 resolve to the Sunday label.
     */
    private fun getDayView(dayNumber: Int): TextView {
        return when (dayNumber) {
            0 -> binding.form.tvMonday
            1 -> binding.form.tvTuesday
            2 -> binding.form.tvWednesday
            3 -> binding.form.tvThursday
            4 -> binding.form.tvFriday
            5 -> binding.form.tvSaturday
            else -> binding.form.tvSunday
        }
    }

    private fun getDayName(dayNumber: Int): String {
        val symbols = DateFormatSymbols()
        // DateFormatSymbols.weekdays is indexed by Calendar day constants, which start at Sunday,
        // so the Monday-based index is remapped. For example 0 gives Calendar.MONDAY, which is 2,
        // and reads weekdays[2]. Out-of-range values read index 0 rather than a day.
        val dayIndex = when (dayNumber) {
            0 -> Calendar.MONDAY
            1 -> Calendar.TUESDAY
            2 -> Calendar.WEDNESDAY
            3 -> Calendar.THURSDAY
            4 -> Calendar.FRIDAY
            5 -> Calendar.SATURDAY
            6 -> Calendar.SUNDAY
            else -> 0
        }
        return symbols.weekdays[dayIndex]
    }

    private fun updateDayView(dayNumber: Int, days: Array<Int>) {
        val dayView = getDayView(dayNumber)
        // Membership in days, not the view's prior state, decides the styling, so calling this
        // again with the same array gives the same result.
        if (ArrayHelper.contains(days, dayNumber)) {
            dayView.background = ContextCompat.getDrawable(this, R.drawable.themed_circle)
            dayView.setTextColor(
                ContextCompat.getColor(
                    this.applicationContext,
                    ThemeManager.instance.themeColorId(ThemeColor.primary_dark_color.toString())
                )
            )
            // The spoken description changes with the state, so screen readers announce the day
            // name and whether it is enabled.
            dayView.contentDescription = getString(
                R.string.accessibility_day_enabled,
                getDayName(dayNumber)
            )
        } else {
            dayView.setBackgroundResource(0)
            dayView.setTextColor(
                ContextCompat.getColor(
                    this.applicationContext,
                    ThemeManager.instance.themeColorId(ThemeColor.main_foreground_color.toString())
                )
            )
            dayView.contentDescription = getString(
                R.string.accessibility_day_disabled,
                getDayName(dayNumber)
            )
        }
    }

    private fun clearRadioSearch() {
        val metSearch = radioDialog!!.findViewById<MaterialEditText>(R.id.met_radio_search)
        // Clearing the text also fires the search watcher, which refilters with an empty string.
        metSearch.setText("")
        radioDialog!!.findViewById<View>(R.id.iv_clear).visibility = View.GONE
    }

    // endregion

    // region Radio Dialog

    private fun showRadioDialog() {
        val radiosList = alarmViewModel.radios
        val rootView = LayoutInflater.from(this)
            .inflate(R.layout.alarm_form_radios_listview, null)

        // Setup magnify button (open keyboard)
        rootView.findViewById<android.widget.ImageView>(R.id.iv_magnify)
            .setOnClickListener { openRadioSearchKeyboard() }

        // Setup clear button
        rootView.findViewById<android.widget.ImageView>(R.id.iv_clear)
            .setOnClickListener { clearRadioSearch() }

        // Setup RecyclerView
        val rvRadios = rootView.findViewById<RecyclerView>(R.id.rv_radios)
        // The adapter gets the view model's current radios list at the moment the dialog opens.
        radioAdapter = RadiosAdapter(radiosList, createRadioClickListener(), this)
        Placeholders.setupRecycler(rvRadios, radioAdapter!!, this)

        // Create dialog
        radioDialog = Dialogs.factory.showView(this, rootView)

        // Setup search filtering
        setupRadioSearch()
    }

    private fun createRadioClickListener(): View.OnClickListener {
        return View.OnClickListener { view ->
            onRadioItemClick(view)
        }
    }

    private fun onRadioItemClick(view: View) {
        // The adapter must have stored its BaseRadioHolder as the clicked row's tag; another tag
        // type makes this cast throw.
        val holder = view.tag as RadiosAdapter.BaseRadioHolder
        val item = holder.radio
        // Selecting the radio and dismissing the dialog happen together, so one tap both chooses
        // and closes.
        alarmViewModel.selectRadio(item!!)
        radioDialog?.dismiss()
    }

    // endregion

    // region Toast

    private fun showErrorToast(message: String?) {
        // The message must not be null, since the !! below throws on null.
        toast?.cancel()
        toast = ToastFactory.error(this, message!!)
        toast?.show()
    }

    fun showToast(message: String?) {
        toast?.cancel()
        toast = ToastFactory.info(this, message!!)
        toast?.show()
    }

    // endregion

    // region Volume Handling

    private fun onVolumeChanged(slider: Slider, value: Float, fromUser: Boolean) {
        // 70 or higher only warns; the value is still applied, rounded to the nearest whole
        // number, so 70.4 is stored as 70.
        if (value >= 70.0f) {
            showErrorToast(getString(R.string.alarm_volume_too_high))
        }
        alarmViewModel.setVolume(value.roundToInt())
    }

    // endregion

    // region TimePicker State Update

    private fun updateTimePickerState() {
        (supportFragmentManager.findFragmentByTag("RadioStartTimepicker") as TimePickerDialog?)
            ?.setOnTimeSetListener(alarmViewModel.getTimeSetListener())
    }


    // endregion

    // region ViewModel Bindings

    private fun bindEnabledSwitch(enabled: Boolean) {
        // The listener is installed before isChecked is set, so a state change from this line
        // reaches setActive too. A compound button calls its listener only when the checked state
        // actually changes.
        binding.form.swEnabled.setOnCheckedChangeListener { _, isChecked ->
            alarmViewModel.setActive(isChecked)
        }
        binding.form.swEnabled.isChecked = enabled
        // Skips the toggle animation so a value loaded from state appears at once.
        binding.form.swEnabled.jumpDrawablesToCurrentState()
    }

    private fun bindIncreasingVolumeSwitch(increasingVolume: Boolean) {
        // Increasing volume hides the volume controls and play button; the listener handles user
        // toggles and the lines below apply the same rule for the initial state.
        binding.form.swPaused.setOnCheckedChangeListener { _, isChecked ->
            alarmViewModel.setIncreasingVolume(isChecked)
            binding.form.volumeLabel.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.form.sliderVolume.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.form.ivPlay.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        binding.form.swPaused.isChecked = increasingVolume
        binding.form.swPaused.jumpDrawablesToCurrentState()
        binding.form.volumeLabel.visibility = if (increasingVolume) View.GONE else View.VISIBLE
        binding.form.sliderVolume.visibility = if (increasingVolume) View.GONE else View.VISIBLE
        binding.form.ivPlay.visibility = if (increasingVolume) View.GONE else View.VISIBLE
    }

    protected fun bindViewModel() {
        // Runs on each state emission and rewrites every field from the snapshot. The days are
        // read from alarmViewModel.selectedDays rather than from the snapshot.
        alarmViewModel.stateLive.observe(this, Observer { alarmSnapshot ->
            alarmSnapshot?.let {
                bindEnabledSwitch(it.isEnabled)

                setNameText(it.name)
                setVolumeSlider(it.volume)
                // update time picker state
                updateTimePickerState()

                // A snapshot with no radio leaves tvRadio showing whatever text it already had.
                it.radio?.let {
                    setRadioText(it.name)
                }
                setTimeText(it.hour, it.minute)
                setDays(alarmViewModel.selectedDays)

                setPostponeText(it.postpone)
                bindIncreasingVolumeSwitch(it.isIncreasingVolume)
            }
        })

        // Marks the radio label as selected.
        binding.form.tvRadio.isSelected = true

        binding.form.metAlarmName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val chars = s.toString()

                // strip characters up to ' ' from both ends
                var st = 0
                var end = chars.length - 1
                var l = 0
                while (st <= end) {
                    val s = if (l == 0) st else end
                    // Any character at or below the space code counts as blank, the same rule as
                    // String.trim. Trace "  Wake up \n": st moves from 0 to 2 at 'W', then end
                    // moves back from 10 to 8 at 'p', giving "Wake up". For all-blank input st
                    // passes end and the name becomes "".
                    if (chars[s] <= ' ') {
                        if (l == 1) end--
                        else st++
                    } else if (l == 0) l++ else break
                }
                val name = chars.subSequence(st, end + 1).toString()
                alarmViewModel.setName(name)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.form.metAlarmPostpone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text that is not a valid Int, such as an empty field, letters or a number beyond
                // Int range, falls back to 10. For example "15" gives 15 and "" gives 10.
                alarmViewModel.setPostponeMins(
                    try {
                        s.toString().toInt()
                    } catch (_: NumberFormatException) {
                        10
                    }
                )
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.form.sliderVolume.addOnChangeListener { slider, value, fromUser ->
            onVolumeChanged(slider, value, fromUser)
        }
        // The play icon's tint follows the view model's playing state. The old filter is cleared
        // before the new one is set.
        alarmViewModel.playingLive.observe(this, Observer { isPlaying ->
            binding.form.ivPlay.clearColorFilter()
            if (isPlaying) {
                binding.form.ivPlay.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        ThemeManager.instance.themeColorId(ThemeColor.main_foreground_color.toString())
                    )
                )
            } else {
                binding.form.ivPlay.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        ThemeManager.instance.themeColorId(ThemeColor.button_secondary_color.toString())
                    )
                )
            }
        })
        binding.form.ivPlay.setOnClickListener {
            alarmViewModel.togglePlay()
        }
        // When ads are shown, either the view-model banner or the factory banner is loaded into
        // the same layout, then the layout is made visible.
        if (adViewModel.showAds()) {
            // Refreshes the enabled flag before reading it, so the branch below uses the current
            // value.
            adViewModel.refreshAdsEnabled(this)
            if (adViewModel.isAdsEnabled()) {
                Placeholders.showBanner(this, adViewModel, binding.llAdLayout)
            } else {
                adBannerFactory.create(this)
                    .load(this, binding.llAdLayout)
            }
            binding.llAdLayout.visibility = View.VISIBLE
        }
    }

    // endregion

    // region Event Listeners

    protected open fun bindListeners() {

        // The back button closes the screen directly.
        binding.backButton.setOnClickListener { finish() }
        binding.form.tvTime.setOnClickListener { showTimePicker() }

        // All seven day labels share toggleDay, which tells the days apart only by each view's
        // tag.
        binding.form.tvMonday.setOnClickListener { toggleDay(it) }
        binding.form.tvTuesday.setOnClickListener { toggleDay(it) }
        binding.form.tvWednesday.setOnClickListener { toggleDay(it) }
        binding.form.tvThursday.setOnClickListener { toggleDay(it) }
        binding.form.tvFriday.setOnClickListener { toggleDay(it) }
        binding.form.tvSaturday.setOnClickListener { toggleDay(it) }
        binding.form.tvSunday.setOnClickListener { toggleDay(it) }

        // The radio text, label and icon each open a new picker dialog.
        binding.form.tvRadio.setOnClickListener { showRadioDialog() }
        binding.form.radioLabel.setOnClickListener { showRadioDialog() }
        binding.form.radioIcon.setOnClickListener { showRadioDialog() }

        binding.form.postponeLabel.setOnClickListener { openPostponeKeyboard() }
        binding.form.postponeIcon.setOnClickListener { openPostponeKeyboard() }

        // The name label only focuses the field and opens the keyboard.
        binding.form.nameLabel.setOnClickListener { openNameKeyboard() }
    }

    // endregion
}
