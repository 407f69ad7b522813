/*
 * Emits the favourite toggle of the radio info screen unless a dialog is open. When
 * dialogShownState is false it calls t_2.a with a ToggleFavouriteAction and a composableLambda
 * wrapping FavouriteIcon. Both share isFavouriteState, so the icon, its description and the toast
 * text follow the same favourite flag. The lambda key 472102481 matches the trace key
 * FavouriteIcon uses.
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

internal class FavouriteButton(
    private val dialogShownState: MutableState<Boolean>,
    private val activity: RadioInfoActivity,
    private val radioNameState: State<String>,
    private val isFavouriteState: State<Boolean>,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderFavouriteButton(
        composer: Composer,
        changed: Int
    ) {
        // Skip only when the masked change bits equal 2 and the composer is skipping, because the
        // force bit (1) makes the result odd and always runs the body.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1188244809,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:291)"
            )
        }

        // Hidden while a dialog is shown
        if (!dialogShownState.value) {
            // The whole call sits inside the if, so opening a dialog removes the button from
            // composition instead of leaving it in place inactive.
            t_2.a(
                ToggleFavouriteAction(activity, radioNameState, isFavouriteState),
                null,
                false,
                null,
                null,
                composableLambda(
                    composer,
                    472102481,
                    true,
                    FavouriteIcon(activity, isFavouriteState, colorThemeState)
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
        renderFavouriteButton(composer, changed)
    }
}
