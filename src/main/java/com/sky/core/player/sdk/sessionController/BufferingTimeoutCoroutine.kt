package com.sky.core.player.sdk.sessionController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Custom coroutine used to wait for the time out of the buffering timer. Once the time out has
 * passed, the timeout is reported if the scope is still active; otherwise a cancellation is reported.
 */
internal class BufferingTimeoutCoroutine(
    private val timer: BufferingTimer,
    private val listener: BufferingTimer.Listener,
    private val sessionId: String,
    private val startTimeMs: Long
) {

    suspend fun run(scope: CoroutineScope) {
        // The full timeoutMs passes before the scope is checked at all.
        delay(timer.timeoutMs)
        // A scope that is no longer active after the wait is reported as a cancellation, not a
        // timeout.
        when (scope.isActive) {
            true -> listener.onBufferingTimeout(
                timer.timeoutMs,
                sessionId
            )
            false -> {
                val exception =
                    IllegalStateException("BufferingTimer timed out but was already reset")
                // Elapsed time counts from startTimeMs; a start of 1000 with a clock reading of
                // 6000 reports 5000 ms.
                listener.onBufferingTimerCancel(
                    exception,
                    timer.clock.currentTimeMillis() - startTimeMs,
                    sessionId
                )
            }
        }
    }
}
