/*
 * Tracks ad load success as a flag starting true; adFailedToLoad and adLoaded set it, observed
 * through advertLoadedState.
 */
package com.sky.sport.advertise.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AdvertStateManager(private val state: MutableStateFlow<Boolean> = MutableStateFlow(value = true)) {

    val advertLoadedState: StateFlow<Boolean> = state

    fun adFailedToLoad() {
        state.value = false
    }

    fun adLoaded() {
        state.value = true
    }
}
