package com.cylerex.skradio.activities

import com.cylerex.skradio.viewModel.ColorTheme
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import navigation.NavBackStackEntry

/** Looks up the color theme for the entry's current value in the activity's view model. */
internal class ViewModelSupplier(
    private val activity: RadioInfoActivity,
    private val entry: NavBackStackEntry,
) : Lambda<ColorTheme>(0),
    Function0<ColorTheme> {
    /**
     * The view model is looked up again on every call, so each call reflects the entry's value at
     * that moment rather than one captured when this was built.
     */
    override fun invoke(): ColorTheme = RadioInfoActivity.getViewModel(activity).colorThemeFor(entryValue(entry))
}
