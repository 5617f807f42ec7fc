/*
 * Callback that sets the held Boolean state to false each time it runs.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.runtime.MutableState

internal class ScreenContentStateSetter(
    private val stateHolder: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        stateHolder.value = false
    }
}
