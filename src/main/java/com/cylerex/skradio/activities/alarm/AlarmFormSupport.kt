package com.cylerex.skradio.activities.alarm

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Toast
import app.dialog.Dialogs
import app.dialog.RadiosAdapter
import app.radio2.ThemeManager
import app.radio3.RadioStation

// The names the alarm screens call, on the members the project has under other names.

fun Dialogs.DialogFactory.showView(ctx: Context, v: View): Dialog = showWrappedView(ctx, v)

fun ThemeManager.themeColorId(colorName: String): Int = getThemeColorId(colorName)

val RadiosAdapter.BaseRadioHolder.radio: RadioStation? get() = getRadio()

/** Day sets of the alarm form. */
object ArrayHelper {
    fun contains(days: Array<Int>, day: Int): Boolean = days.contains(day)

    // Returns Int? elements so the result fits toggleDay's day arrays; e.g. [0, 3, 5] minus [3]
    // gives [0, 5].
    fun removeElements(days: Array<Int>, remove: Array<Int>): Array<Int?> =
        days.filter { it !in remove }.toTypedArray<Int?>()
}

/** Plain toasts; the caller keeps the returned one to cancel it. */
object ToastFactory {
    @JvmStatic
    fun create(ctx: Context, message: String): Toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT)

    fun info(ctx: Context, message: String): Toast = create(ctx, message)

    fun error(ctx: Context, message: String): Toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG)
}
