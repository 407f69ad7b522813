/*
 * Builds the back control of the radio info top bar. It calls t_2.a with a FinishActivityAction,
 * which closes the activity when invoked, and a composableLambda around BackIcon under key
 * 1094198731, the key BackIcon traces with. Only the activity and colorThemeState are passed down,
 * and the bar itself reads no state.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.skradio.viewModel.ColorTheme
import j0.t_2
import kotlin.jvm.internal.Lambda

internal class TopBar(
    private val activity: RadioInfoActivity,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderTopBar(
        composer: Composer,
        changed: Int
    ) {
        // Masked bits of 2 with a skipping composer reuse the last output, while any other value,
        // such as 3 with the force bit, reruns the body.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1838052408,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:282)"
            )
        }

        t_2.a(
            FinishActivityAction(activity),
            null,
            false,
            null,
            null,
            composableLambda(
                composer,
                1094198731,
                true,
                BackIcon(activity, colorThemeState)
            ),
            composer,
            196608,
            30
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        renderTopBar(composer, changed)
    }
}
