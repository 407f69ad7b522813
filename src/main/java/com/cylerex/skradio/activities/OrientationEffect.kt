package com.cylerex.skradio.activities

import android.content.res.Configuration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope

private object OrientationEffect {
    // Runs a coroutine that emits the new configuration's orientation as it changes
    // and sends it to 'orientation' state
    // collect {} -> terminal operator function that collects data from the flow emitted values

    suspend fun CoroutineScope.collectOrientation(
        configuration: Configuration,
        orientation: MutableState<Int>
    ) {
        // snapshotFlow re-reads the orientation whenever snapshot state it reads changes, and
        // collect suspends until the scope is cancelled.
        snapshotFlow { configuration.orientation }.collect {
            orientation.value = it
        }
    }
}
