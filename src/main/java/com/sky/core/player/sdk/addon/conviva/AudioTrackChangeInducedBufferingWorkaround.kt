/*
 * Reports buffering that follows an audio track change as a zero-length seek at the current
 * position. onNativePlayerWillSetAudioTrack opens a 2000 ms window as a coroutine job. The first
 * BUFFERING state dispatched while that job is active closes the window and sends seek start and
 * end. The caller must keep currentPositionMs up to date.
 */
package com.sky.core.player.sdk.addon.conviva

import com.sky.core.player.addon.common.internal.data.CommonPlayerState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AudioTrackChangeInducedBufferingWorkaround(
    private val scope: CoroutineScope,
    private val convivaAnalytics: ConvivaAnalyticsWrapper,
) {
    var currentPositionMs: Long = 0

    /**
     * Starts as an already completed deferred, so isActive is false and no window is open until a
     * track change.
     */
    private var waitForBuffering: Job = CompletableDeferred(Unit)

    fun onDispatchState(state: CommonPlayerState) {
        if (!waitForBuffering.isActive) return
        if (state != CommonPlayerState.BUFFERING) return
        waitForBuffering.cancel()

        // Report the buffering caused by the audio track change as a seek at the current position
        convivaAnalytics.reportSeekStarted(positionMillis = currentPositionMs)
        convivaAnalytics.reportSeekEnded(positionMillis = currentPositionMs)
    }

    fun onNativePlayerWillSetAudioTrack() {
        // Cancelling first means a second track change restarts the window instead of leaving two
        // running.
        waitForBuffering.cancel()
        // Give this ample timeout for player to reach buffering state
        waitForBuffering = scope.launch {
            delay(BUFFERING_START_TIMEOUT_MS)
        }
    }

    private companion object {
        @Deprecated("This is a workaround for the player's lack of API to monitor state, this will be removed when the player API is extended.")
        const val BUFFERING_START_TIMEOUT_MS = 2000L
    }
}
