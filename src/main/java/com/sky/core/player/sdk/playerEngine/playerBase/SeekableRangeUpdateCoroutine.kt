/*
 * Recomputes the engine item's seekable range and notifies listeners only when the range has
 * changed. For live content, it uses the player's seekable window, may first reset a resume seek
 * that falls outside that window, and moves the start forward; without a window, the current range
 * is kept. For other content, the range is built from the player's duration.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import com.sky.core.player.sdk.time.SeekableTimeRange

internal class SeekableRangeUpdateCoroutine(
    private val live: Boolean,
    private val engineItem: PlayerEngineItemImpl
) {
    suspend fun run() {
        val range = if (live) {
            val liveSeekable = engineItem.player?.seekableTimeRange

            if (liveSeekable != null) {
                // This applies only on the first window: the current range is empty, the new one
                // is not, a resume position was set, and start plus resume passes the end; for
                // example, start 0, end 30000 and resume 45000.
                if (
                        engineItem.currentSeekableTimeRange.duration() == 0L &&
                        liveSeekable.duration() > 0 &&
                        engineItem.positionResumedOnStartMs > 0 &&
                        liveSeekable.start + engineItem.positionResumedOnStartMs > liveSeekable.end
                ) {
                    // The resume position lies beyond the seekable window: seek without a position.
                    engineItem.player?.seekTo(null)
                }
                SeekableTimeRange(
                    // Move the start forward by one minute when the window allows it.
                    start = liveSeekable.start.let {
                        // For example, start 100000 and end 400000 give 160000, but with end
                        // 130000 the shift would pass the end, so the start stays at 100000.
                        val correctedStartPoint = it + 60000
                        if (correctedStartPoint <= liveSeekable.end) {
                            if (it > liveSeekable.end) {
                                liveSeekable.end - 1
                            } else {
                                correctedStartPoint
                            }
                        } else {
                            it
                        }
                    },
                    end = liveSeekable.end,
                    streamStartTimeMs = liveSeekable.streamStartTimeMs
                )
            } else {
                engineItem.currentSeekableTimeRange
            }
        } else {
            // A missing player or a negative duration gives a range built from 0.
            SeekableTimeRange(maxOf(0L, engineItem.player?.durationMs ?: 0L))
        }

        // Comparing the ranges avoids repeated notifications when nothing has changed.
        if (range != engineItem.currentSeekableTimeRange) {
            engineItem.currentSeekableTimeRange = range
            engineItem.forEachListener(PostNagraRestoreCheck(engineItem, 4))
        }
    }
}
