/*
 * Shows a verified bar item only when isVerifiedState reports the radio as verified, and otherwise
 * emits nothing. The item receives the verified label, an icon, the title and description strings,
 * the current theme and a LogVerifiedDialogDisplayed callback. That callback records an analytics
 * event whenever BarItemClickable invokes it.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import components.BarItemClickable
import e0.b_2
import h0.a_2
import kotlin.jvm.internal.Lambda
import u1.f_2

internal class VerifiedDialog(
    private val isVerifiedState: State<Boolean>,
    private val colorThemeState: State<ColorTheme>,
    private val activity: RadioInfoActivity
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderVerifiedDialog(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1349095349,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:330)"
            )
        }

        // All strings and the icon are resolved inside the branch, so an unverified radio resolves
        // none of them.
        if (RadioInfoContent.isVerified(isVerifiedState)) {
            val text = f_2.a(R.string.verified, composer, 6)
            val icon = a_2.a(b_2.b_3.a)
            val title = f_2.a(R.string.verified_title, composer, 6)
            val description = f_2.a(R.string.verified_description, composer, 6)
            val colorTheme = RadioInfoContent.colorTheme(colorThemeState)
            // The argument order differs from the order of the locals: icon comes first, then
            // text, a null third slot, then title and description.
            BarItemClickable(
                icon,
                text,
                null,
                title,
                description,
                LogVerifiedDialogDisplayed(activity),
                colorTheme,
                composer,
                0,
                4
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
        renderVerifiedDialog(composer, changed)
    }
}
