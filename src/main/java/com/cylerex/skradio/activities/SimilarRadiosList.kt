/*
 * Shows the radios similar to the current one. It reads the similar-radios list and the colour
 * theme through RadioInfoContent and passes them to SimilarRadios. With them goes a
 * SimilarRadioSelected callback carrying the activity, selectedRadioState and the coroutine scope.
 * The list state is typed as nullable and may hold elements of any type.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.skradio.viewModel.ColorTheme
import components.SimilarRadios
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

internal class SimilarRadiosList(
    private val similarRadiosState: State<List<*>?>,
    private val colorThemeState: State<ColorTheme>,
    private val activity: RadioInfoActivity,
    private val selectedRadioState: MutableState<*>,
    private val scope: CoroutineScope
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderList(
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and the composer allows skipping
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -599387272,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:362)"
            )
        }

        // Both values are read before the call, so SimilarRadios receives the ones current in this
        // composition.
        val similarRadios = RadioInfoContent.similarRadios(similarRadiosState)
        val colorTheme = RadioInfoContent.colorTheme(colorThemeState)
        SimilarRadios(
            similarRadios,
            SimilarRadioSelected(activity, selectedRadioState, scope),
            colorTheme,
            composer,
            8,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        renderList(composer, changed)
    }
}
