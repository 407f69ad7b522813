/*
 * Supplies the content of the top bar's back control as a two-argument composable lambda that
 * TopBar wraps with composableLambda under key 1094198731, the same key this body traces with.
 * Each call either skips or passes the localized back text and the current theme's iconColor to
 * u_2.b. It keeps no state of its own and reads the colour from colorThemeState at each
 * composition.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import e0.a_2
import j0.u_2
import kotlin.jvm.internal.Lambda

internal class BackIcon(
    private val activity: RadioInfoActivity,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderBackIcon(composer: Composer, changed: Int) {
        // With mask 11, changed 2 gives 2 and allows a skip when the composer is skipping, while
        // changed 3 gives 3 and always runs the body.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1094198731,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (RadioInfoActivity.kt:283)"
            )
        }

        u_2.b(
            f0.a_2.a(a_2.a),
            activity.getString(R.string.back),
            null,
            RadioInfoContent.colorTheme(colorThemeState).iconColor,
            composer,
            0,
            4
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        renderBackIcon(composer, changed)
    }
}
