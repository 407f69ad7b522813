/*
 * Draws the section heading above the radio information block, as a composable function object
 * that holds only the theme state. On a call that is not skipped, it resolves the heading text
 * from string resources and passes it, with the current theme, to CategoryTitle. Otherwise it
 * skips its whole group.
 */
package com.cylerex.skradio.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.cylerex.czradio.R
import com.cylerex.skradio.viewModel.ColorTheme

import radioinfo.CategoryTitle

private class InformationTitleContent(
    private val colorTheme: State<ColorTheme>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the change flags report no reason to redo work and the composer permits
        // skipping.
        if ((changed and 0x0000000B) == 0x00000002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-860138290, changed, -1,
                    "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:379)")
            }
            CategoryTitle(
                title = stringResource(R.string.information_about_radio),
                colorTheme.value
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
