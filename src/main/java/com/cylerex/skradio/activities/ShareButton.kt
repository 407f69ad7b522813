/*
 * Emits the share control of the radio info screen while no dialog is shown. It calls t_2.a with a
 * ShareRadioAction, which builds the share text from radioNameState, and a composableLambda around
 * ShareIcon keyed -796567598, the key ShareIcon traces under. It uses the same argument layout as
 * FavouriteButton but needs no favourite state.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.skradio.viewModel.ColorTheme
import j0.t_2
import kotlin.jvm.internal.Lambda

internal class ShareButton(
    private val dialogShownState: MutableState<Boolean>,
    private val activity: RadioInfoActivity,
    private val radioNameState: State<String>,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderShareButton(
        composer: Composer,
        changed: Int
    ) {
        // A force bit (1) in changed makes the masked value odd, so the body then always runs, and
        // only 2 with a skipping composer skips.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -80425270,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:307)"
            )
        }

        // Hidden while a dialog is shown
        if (!dialogShownState.value) {
            // Recreated each time the body runs, and ShareRadioAction reads the radio name only
            // when it is invoked.
            t_2.a(
                ShareRadioAction(activity, radioNameState),
                null,
                false,
                null,
                null,
                composableLambda(
                    composer,
                    -796567598,
                    true,
                    ShareIcon(activity, colorThemeState)
                ),
                composer,
                196608,
                30
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        renderShareButton(composer, changed)
    }
}
