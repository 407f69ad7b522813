package com.cylerex.skradio.activities

import androidx.compose.runtime.State

/**
 * Reads the screen's states for the click actions at the moment they run.
 */
internal object RadioInfoContent {
    /**
     * Reading value when the click runs, not at composition, gives the current name and favourite
     * state.
     */
    fun radioName(state: State<String>): String = state.value

    fun isFavourite(state: State<Boolean>): Boolean = state.value
}
