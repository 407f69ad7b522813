/*
 * Chooses the ad area of the radio info screen from a fixed SourceMode. REAL shows AdBanner with
 * the activity's adUnitId, FAKE shows FakeBanner backed by fakeAdsViewModel, NONE lays out a
 * zero-sized placeholder, and any other value emits only an empty group. Each branch sits in its
 * own replaceable group with a distinct key, so Compose keeps the branches apart when the chosen
 * branch differs between compositions.
 */
package com.cylerex.skradio.activities

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.cylerex.skradio.viewModel.AdsViewModel
import com.cylerex.skradio.viewModel.SourceMode
import components.AdBanner
import components.FakeBanner
import j2.i_2
import kotlin.jvm.internal.Lambda
import x0.h_2

internal class ViewStateContent(
    private val source: SourceMode,
    private val activity: RadioInfoActivity
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    fun renderByViewState(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -569382329,
                changed,
                -1,
                "com.cylerex.skradio.activities.RadioInfoActivity.onCreate.<anonymous>.<anonymous> (RadioInfoActivity.kt:274)"
            )
        }

        // source is fixed per instance, so switching the mode needs a new ViewStateContent.
        when (source) {
            SourceMode.REAL -> {
                composer.startReplaceableGroup(1072757470)
                AdBanner(
                    activity,
                    activity.adUnitId,
                    composer,
                    8
                )
                composer.endReplaceableGroup()
            }
            SourceMode.FAKE -> {
                composer.startReplaceableGroup(1072757567)
                // The last argument is evaluated left to right as (stable shl 3) or 8, which
                // shifts the stable bits above bit 3 and keeps bit 3 set; for example, a stable
                // value of 2 gives 16 or 8 = 24.
                FakeBanner(
                    activity,
                    activity.fakeAdsViewModel,
                    composer,
                    AdsViewModel.stable shl 3 or 8
                )
                composer.endReplaceableGroup()
            }
            SourceMode.NONE -> {
                composer.startReplaceableGroup(1072757684)
                // Zero-sized placeholder instead of a banner
                b_2.a(
                    k_2.h(h_2.a_5, i_2.n(0)),
                    composer,
                    6
                )
                composer.endReplaceableGroup()
            }
            else -> {
                // The else group is empty but still opened and closed, so every mode keeps its
                // start and end calls balanced.
                composer.startReplaceableGroup(1072757743)
                composer.endReplaceableGroup()
            }
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        renderByViewState(composer, changed)
    }
}
