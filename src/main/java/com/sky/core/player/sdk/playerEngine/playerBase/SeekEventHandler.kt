/*
 * Handles one player seek event while holding the engine item's playhead mutex, so its reads and
 * writes of playhead state do not interleave with other holders of that lock. Unless the engine is
 * loading, it logs the event; on a start, it clears the known playhead and notifies seek start; on
 * processed, it clears the pending seek target, may emit a faked pause or playing event, and sends
 * listeners the position. Every event, forwarded or not, is stored as the last known seek event.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import android.util.Log
import com.comcast.helio.subscription.SeekEvent
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.logging.CvsdkLog
import kotlinx.coroutines.sync.withLock
import notifiers.LongValueNotifier

internal class SeekEventHandler(
    private val engine: PlayerEngineItemImpl,
    private val seek: SeekEvent
) {
    suspend fun run() {
        engine.lastKnownPlayheadMutex.withLock {

            // Seek events arriving while loading are not forwarded to listeners.
            if (engine.lastKnownPlayState != PlayerState.LOADING) {
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, engine.log, null, seek.toLogString().toString())
                }

                // A missing or negative position becomes 0; for example, -200 gives 0.
                val seekStartMs = maxOf(
                    0L,
                    seek.eventTime?.currentPlaybackPositionMs ?: 0L
                )
                // Derived only from the start, so it always equals seekStartMs.
                val seekEndMs = maxOf(
                    0L,
                    seekStartMs
                )

                when (seek.state) {
                    SeekEvent.State.STARTED -> {
                        engine.lastKnownPlayhead = null
                        engine.forEachListener(SeekStartedNotifier(seekStartMs, seekEndMs = seekEndMs))
                    }

                    SeekEvent.State.PROCESSED -> {
                        engine.seekingToInMillis = null
                        engine.emitFakedPauseOrPlayingEventIfNeeded(seek)
                        engine.forEachListener(LongValueNotifier(seekStartMs, 10))
                    }

                    else -> Unit
                }
            }

            // Stored outside the loading check, so events ignored during loading are still
            // recorded.
            engine.lastKnownSeekEvent = seek
        }
    }
}
