package com.sky.core.player.sdk.sessionController

import kotlinx.coroutines.delay

/**
 * Waits for the given delay before notifying the [DelayedStatusChangedController] of
 * [SessionStatus.REBUFFERING].
 */
internal class RebufferingDelayCoroutine(
    private val delayMillis: Long,
    private val controller: DelayedStatusChangedController
) {
    suspend fun run() {
        // REBUFFERING is reported only after the full delay; cancelling during the wait means it
        // is never reported.
        delay(delayMillis)

        controller.notifyStatusChanged(SessionStatus.REBUFFERING)
    }
}
