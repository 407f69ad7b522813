/*
 * Draws the favourite icon, whose look and accessibility text follow isFavouriteState. A favourite
 * radio gets the g0.b_2 icon and the remove-favourite description, and any other radio gets the
 * g0.a_2 icon and the add-favourite description. Either pair goes to u_2.b with the theme's
 * iconColor. It is composed inside FavouriteButton under key 472102481.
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
import g0.a_2
import j0.u_2
import kotlin.jvm.internal.Lambda

internal class FavouriteIcon(
    private val activity: RadioInfoActivity,
    private val isFavouriteState: State<Boolean>,
    private val colorThemeState: State<ColorTheme>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderFavouriteIcon(
        composer: Composer,
        changed: Int
    ) {
        // Masked bits of 2 with a skipping composer reuse the previous output, and any other value
        // recomposes.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                472102481,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (RadioInfoActivity.kt:299)"
            )
        }

        // isFavourite is called here and again for the description. Both calls read the same state
        // in one pass, so a true value pairs this first icon with the remove text.
        val icon = if (RadioInfoContent.isFavourite(isFavouriteState)) {
            g0.b_2.a(b_2.a.a())
        } else {
            a_2.a(b_2.a.a())
        }
        u_2.b(
            icon,
            activity.getString(
                if (RadioInfoContent.isFavourite(isFavouriteState)) {
                    R.string.accessibility_remove_favourite_radio
                } else {
                    R.string.accessibility_add_favourite_radio
                }
            ),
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
        renderFavouriteIcon(composer, changed)
    }
}
