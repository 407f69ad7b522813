/*
 * Supplies the share icon content inside ShareButton. It passes the c_2 icon built from b_2.a.a(),
 * the localized share text and the theme's iconColor to u_2.b, using trace key -796567598 to match
 * its composableLambda key.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import e0.b_2
import g0.c_2
import j0.u_2
import kotlin.jvm.internal.Lambda

internal class ShareIcon(
    private val activity: RadioInfoActivity,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderShareIcon(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -796567598,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (RadioInfoActivity.kt:322)"
            )
        }

        // The description is fetched with activity.getString at each composition, so it follows
        // the activity's current resources.
        u_2.b(
            c_2.a(b_2.a.a()),
            activity.getString(R.string.share),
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
        renderShareIcon(composer, changed)
    }
}
