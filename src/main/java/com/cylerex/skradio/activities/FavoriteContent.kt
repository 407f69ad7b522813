/*
 * Renders the radio's name for the radio info screen as a composable function object that takes a
 * composer and change flags. When nothing changed and the composer can skip, it jumps past its
 * group. Otherwise it draws RadioName for the activity's radio inside an optional trace section.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cylerex.skradio.viewModel.ColorTheme

import radioinfo.RadioName

private class FavoriteContent(
    private val activity: RadioInfoActivity,
    private val colorTheme: State<ColorTheme>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(960038768, changed, -1,
                    "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:195)")
            }
            // The theme is read from the state while drawing, so later theme changes reach this
            // group.
            RadioName(radio = activity.radio, colorTheme.value)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
