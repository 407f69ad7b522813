/*
 * Builds the contact-developer row of the radio info screen. It passes the localized
 * contact_developer label, a SendDeveloperEmailAction bound to the activity and radioNameState,
 * and the current colour theme to RadioInfoItem. The radio name is not read here but inside the
 * action, so the email subject uses the name current when the action runs.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme
import components.RadioInfoItem
import kotlin.jvm.internal.Lambda
import u1.f_2

internal class ContactDeveloperButton(
    private val activity: RadioInfoActivity,
    private val radioNameState: State<String>,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderContactButton(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                699287750,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:260)"
            )
        }

        // A new SendDeveloperEmailAction is built on every run of this body, and it holds the
        // state object rather than a copied name.
        RadioInfoItem(
            f_2.a(R.string.contact_developer, composer, 6),
            null,
            SendDeveloperEmailAction(activity, radioNameState),
            null,
            null,
            null,
            RadioInfoContent.colorTheme(colorThemeState),
            composer,
            0,
            58
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        renderContactButton(composer, changed)
    }
}
