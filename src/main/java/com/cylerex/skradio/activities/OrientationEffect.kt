package com.cylerex.skradio.activities

import android.content.res.Configuration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.CoroutineScope

private object OrientationEffect {
    // Runs a coroutine that emits the new configuration's orientation as it changes
    // and sends it to 'orientation' state
    // collect {} -> terminal operator function that collects data from the flow emitted values

    suspend fun CoroutineScope.collectOrientation(
        configuration: State<Configuration>,
        orientation: MutableState<Int>
    ) {
        // snapshotFlow re-reads the orientation whenever the configuration state changes, and
        // collect suspends until the scope is cancelled.
        snapshotFlow { configuration.value.orientation }.collect {
            orientation.value = it
        }
    }
}
