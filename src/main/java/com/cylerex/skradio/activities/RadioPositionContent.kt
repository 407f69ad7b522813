/*
 * Renders the radio's position among similar radios, or a blank gap when no position can be shown.
 * Each call reads the availability flag, the position and the theme afresh from their state
 * holders. The shown count is built from the position state and the size of the view model's
 * similarRadios list.
 */
package com.cylerex.skradio.activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import e0.a_2

import f0.b_2

import radioinfo.BarItemClickable

private class RadioPositionContent(
    private val activity: RadioInfoActivity,
    private val isPositionAvailable: State<Boolean>,
    private val position: State<Int>,
    private val colorTheme: State<ColorTheme>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1677201868, changed, -1,
                    "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:341)")
            }

            // The flag must be set and the position must be above zero. A position of 0 or less
            // falls through to the spacer even when the position is marked available.
            if (isPositionAvailable.value && position.value > 0) {
                // Each branch opens a replaceable group under its own key, so switching between
                // bar and spacer replaces the slot content instead of mixing their state.
                composer.startReplaceableGroup(1072761336)
                // For example, position 3 with 12 similar radios gives "3/12".
                val positionValue = "${position.value}/${(activity.radioViewModel.similarRadios).size}"
                // A click only calls logPositionDialogDisplayed with the activity. Both content
                // descriptions use the same radio_position string.
                BarItemClickable(
                    // icon taken from the material icons library
                    leftTitle = b_2.a(a_2.a),
                    rightTitle = positionValue,
                    leftContentDescription = stringResource(R.string.radio_position),
                    rightContentDescription = stringResource(R.string.radio_position),
                    positionDescription = stringResource(R.string.position_description),
                    click = { logPositionDialogDisplayed(activity) },
                    colorTheme.value
                )

                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1072761978)
                // A fixed 50dp gap takes the bar's place.
                Spacer(Modifier.height(50.dp))

                composer.endReplaceableGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
