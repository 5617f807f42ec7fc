package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import java.util.Queue
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands the precursor's responses on to the active session; in a prefetch session it caches them
 * until [replayResponseQueue] (written from [PrecursorResponseDispatcherImpl] and its callers).
 */
interface PrecursorResponseDispatcher : PrecursorSessionEmitter {
    /** The precursor states seen while the cached responses were replayed, in replay order. */
    val prefetchStates: Queue<PrecursorSessionState>

    /** Starts a prefetch session ([prefetchSession] true) or an active one. */
    fun init(prefetchSession: Boolean)

    /** Emits the cached responses to the active session and empties the cache. */
    suspend fun replayResponseQueue()

    /** Drops the cached responses. */
    fun clearResponseQueue()

    /** Emits [responseEvent] to an active session, or caches it in a prefetch session. */
    fun emitOrCache(responseEvent: PrecursorSessionResponse)

    /** The flow of the precursor's events for an active session. */
    fun listenForPrecursorEvents(): MutableSharedFlow<PrecursorSessionResponse>

    /** True while cached responses wait to be replayed. */
    fun shouldReplayPrecursorResponses(): Boolean
}
