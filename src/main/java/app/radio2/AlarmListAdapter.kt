/*
 * Binds a list of Alarm rows to list item views that show the alarm's name, radio source name,
 * days and time, plus a switch that enables or disables the alarm. getView inflates the layout
 * only when no view is offered for reuse. It keeps the looked-up child views in a holder stored in
 * the view's tag. Every field and listener is rebound on each call, and tapping a row passes the
 * alarm to openEditAlarm when the context is an AlarmSettingsActivity.
 */
package app.radio2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.radio3.Alarm
import com.cylerex.czradio.R
import com.cylerex.skradio.activities.alarm.AlarmSettingsActivity
import com.google.android.material.switchmaterial.SwitchMaterial

class AlarmListAdapter(
    private val context: Context,
    private val rows: List<Alarm>,
    private val layoutId: Int
) : BaseAdapter() {

    override fun getCount() = rows.size

    override fun getItem(position: Int): Any = rows[position]

    /**
     * Ids are plain list positions, so they follow the row's place in the list, not the alarm
     * itself.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: AlarmListViewHolder

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            holder = AlarmListViewHolder(view).also { view.tag = it }
        } else {
            view = convertView
            // A reused view always has a holder in its tag, because new views get one as soon as
            // they are inflated.
            holder = view.tag as AlarmListViewHolder
        }

        view.isLongClickable = true
        view.isClickable = true

        val alarm = rows[position]
        holder.nameView.text = alarm.getName()
        // An alarm with no radio source shows an empty radio name.
        holder.radioView.text = if (alarm.getRadioSource() != null) alarm.getRadioSource()!!.name else ""
        holder.daysView.text = alarm.getDaysString()
        holder.timeView.text = alarm.getTimeString()

        // Clearing the listener first stops the isChecked change below from firing the previous
        // row's listener and switching that row's alarm.
        holder.switchView.setOnCheckedChangeListener { _, _ -> }
        holder.switchView.isChecked = alarm.isActive()
        // Skips the switch animation, so a recycled view shows the new row's state at once.
        holder.switchView.jumpDrawablesToCurrentState()
        holder.switchView.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                alarm.enable()
                // A toast appears only when getTimeUntilText returns text.
                val timerText = alarm.getTimeUntilText(context)
                if (timerText != null) {
                    Placeholders.showToast(context, timerText)
                }
            } else {
                alarm.disable()
            }
        }

        // The click does nothing when the context is not an AlarmSettingsActivity.
        view.setOnClickListener {
            (context as? AlarmSettingsActivity)?.openEditAlarm(alarm)
        }

        return view
    }

    /**
     * Built once per inflated view, so the findViewById lookups run only at inflation.
     */
    private class AlarmListViewHolder(row: View) {
        val nameView: TextView = row.findViewById(R.id.tv_alarm_name)
        val radioView: TextView = row.findViewById(R.id.tv_radio_name)
        val timeView: TextView = row.findViewById(R.id.tv_alarm_time)
        val daysView: TextView = row.findViewById(R.id.tv_alarm_days)
        val switchView: SwitchMaterial = row.findViewById(R.id.sb_alarm_switch)
    }
}
