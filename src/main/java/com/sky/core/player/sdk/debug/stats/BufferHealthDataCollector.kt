/*
 * Estimates buffer health between player updates: onBufferChanged stores the latest buffer levels
 * with a timestamp, and onPlayerStateChanged records the state. collect then reports the stored
 * levels. It lowers the current level by the wall-clock time since that timestamp, but only when
 * the last state is playing, rebuffering or loading.
 */
package com.sky.core.player.sdk.debug.stats

import androidx.annotation.VisibleForTesting
import com.sky.core.player.sdk.common.PlayerState

internal class BufferHealthDataCollector(val samplingInterval: Long) :
    DataCollector<BufferHealthData> {
    private var lastBufferInMs: Long = 0
    private var lastMinBufferInMs: Long = 0
    private var lastMaxBufferInMs: Long = 0
    private var lastPlayerState = PlayerState.STOPPED

    @VisibleForTesting
    internal var lastReportedTime: Long = 0

    /**
     * Example: 5000 ms is reported at t with an interval of 1000 while PLAYING. Collecting at
     * t+3000 returns 2000, at t+800 returns 5000, and at t+6000 is clamped to 0.
     */
    override suspend fun collect(): BufferHealthData {
        val bufferHasConsumed = lastPlayerState == PlayerState.PLAYING ||
            lastPlayerState == PlayerState.REBUFFERING ||
            lastPlayerState == PlayerState.LOADING

        val currentTime = System.currentTimeMillis()
        var consumedTime = currentTime - lastReportedTime
        // Only deduct elapsed time once more than a sampling interval has passed while playing.
        if (lastReportedTime <= 0 || consumedTime <= samplingInterval || !bufferHasConsumed) {
            consumedTime = 0
        }

        return BufferHealthData(
            0L.coerceAtLeast(lastBufferInMs - consumedTime),
            lastMinBufferInMs,
            lastMaxBufferInMs,
        )
    }

    override fun onBufferChanged(currentBufferInMs: Long, minBufferInMs: Long, maxBufferInMs: Long) {
        lastBufferInMs = currentBufferInMs
        lastMinBufferInMs = minBufferInMs
        lastMaxBufferInMs = maxBufferInMs
        // The timestamp stays 0 until the first update, so collect deducts nothing before then.
        lastReportedTime = System.currentTimeMillis()
    }

    override fun onPlayerStateChanged(state: PlayerState) {
        lastPlayerState = state
    }

    override fun tag(): String = TAG

    private companion object {
        const val TAG = "buffer"
    }
}
