/*
 * Suspends for delayMillis, then sets the Boolean state to true; cancellation during the delay
 * leaves it unchanged.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedStateSetter(
    delayMillis: Long,
    state: MutableState<Boolean>
) {
    delay(delayMillis)
    state.value = true
}
