/*
 * Routes precursor session responses either straight to a wrapped emitter or, while a prefetch
 * session runs, into an injected queue that is replayed later. init sets the mode. Outside
 * prefetch, emitOrCache emits on a coroutine under emitterMutex; during prefetch it caches the
 * response and reports progress to the optional listener. When a prefetch session turns active,
 * init takes the mutex. Live emits then wait until replayResponseQueue has drained the cache, or
 * clearResponseQueue has dropped it, and the lock is released.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.prefetch.PrefetchEventListener
import com.sky.core.player.sdk.prefetch.PrefetchState
import com.sky.core.player.sdk.util.safeUnlock
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Both dispatcher and emitter: emit and the listen functions forward to precursorSessionEmitter,
 * which is the real sink.
 */
class PrecursorResponseDispatcherImpl(
    private val precursorSessionEmitter: PrecursorSessionEmitter,
    private val asyncCoroutineScope: CoroutineScope,
    val prefetchEventListener: PrefetchEventListener?,
    private val coreInjector: DIAware,
    internal val emitterMutex: Mutex = Mutex()
) : PrecursorResponseDispatcher, PrecursorSessionEmitter {

    /**
     * Resolved lazily from the injector. It is emptied only by a replay, by clearResponseQueue, or
     * by an Error during prefetch.
     */
    private val precursorResponseQueue: Queue<PrecursorSessionResponse> by coreInjector.instance()

    /**
     * Records each state update met during replay, in replay order; nothing in this class removes
     * entries.
     */
    override val prefetchStates: Queue<PrecursorSessionState> = LinkedList()

    /**
     * Starts false, so responses are emitted directly until init(true) is called.
     */
    private var isPrefetchSession = false

    /**
     * Error and WaitingForPin are never cached, so a replay does not resend failures from the
     * prefetch phase.
     */
    private fun shouldCacheResponse(data: PrecursorSessionResponse): Boolean {
        return !(data is PrecursorSessionResponse.Error || data is PrecursorSessionResponse.WaitingForPin)
    }

    /**
     * AddonManagerInitStart maps to Prefetching, Error to PlayoutResponseFailure and WaitingForPin
     * to PlayoutPinError. Other state updates and responses are not reported.
     */
    private fun updatePrefetchStatus(response: PrecursorSessionResponse) {
        when (response) {
            is PrecursorSessionResponse.PrecursorSessionStateUpdate -> {
                if (response.state == PrecursorSessionState.AddonManagerInitStart) {
                    prefetchEventListener?.onPrefetchStateChanged(
                        PrefetchState.Prefetching
                    )
                }
            }

            is PrecursorSessionResponse.Error -> {
                prefetchEventListener?.onPrefetchStateChanged(
                    PrefetchState.PlayoutResponseFailure(
                        response.error
                    )
                )
            }

            is PrecursorSessionResponse.WaitingForPin -> {
                prefetchEventListener?.onPrefetchStateChanged(
                    PrefetchState.PlayoutPinError(
                        response.error
                    )
                )
            }

            else -> {
            }
        }
    }

    override fun init(prefetchSession: Boolean) {
        // Switching from a prefetch session to an active one holds back direct emits until the replay is done
        if (isPrefetchSession && !prefetchSession) {
            // tryLock does not suspend, which keeps init non-suspending; its result is ignored.
            // Starting active, or calling init(false) twice, locks nothing.
            emitterMutex.tryLock()
        }
        this.isPrefetchSession = prefetchSession
        if (prefetchSession) {
            prefetchEventListener?.onPrefetchStateChanged(PrefetchState.Initialising)
        }
    }

    /**
     * Replays the cached responses to the active session, emptying the local cache queue,
     * then releases the emitter mutex.
     */
    override suspend fun replayResponseQueue() {
        // Cached responses go out in arrival order, and each emit finishes before the next one is
        // taken.
        while (precursorResponseQueue.isNotEmpty()) {
            val data = precursorResponseQueue.remove()
            emit(data)

            if (data is PrecursorSessionResponse.PrecursorSessionStateUpdate) {
                prefetchStates.offer(data.state)
            }
        }

        // Unlocking only after the loop makes the coroutines started by emitOrCache, waiting on
        // the mutex, emit after every cached response.
        emitterMutex.safeUnlock()
    }

    /**
     * Drops the cache without replaying it, yet still releases the mutex so that live emits are
     * not left waiting.
     */
    override fun clearResponseQueue() {
        precursorResponseQueue.clear()
        emitterMutex.safeUnlock()
    }

    override suspend fun emit(precursorSessionResponse: PrecursorSessionResponse) {
        precursorSessionEmitter.emit(precursorSessionResponse)
    }

    override fun emitOrCache(precursorSessionResponse: PrecursorSessionResponse) {
        if (!isPrefetchSession) {
            // Launching keeps emitOrCache non-suspending, and withLock holds each emit back while
            // a replay is pending.
            asyncCoroutineScope.launch { emitterMutex.withLock { emit(precursorSessionResponse) } }
        } else if (isPrefetchSession) {
            // Example during prefetch: a state update for MakingPlayoutRequest is queued.
            // WaitingForPin is skipped but reported. An Error empties the queue, so a failed
            // prefetch leaves nothing to replay.
            if (shouldCacheResponse(precursorSessionResponse)) {
                precursorResponseQueue.offer(precursorSessionResponse)
            } else if (precursorSessionResponse is PrecursorSessionResponse.Error) {
                precursorResponseQueue.clear()
            }
            // The listener is still told about the prefetch progress
            updatePrefetchStatus(precursorSessionResponse)
        }
    }

    /**
     * listen and listenForPrecursorEvents both return the wrapped emitter's flow, so subscribers
     * receive live and replayed responses alike.
     */
    override fun listen(): MutableSharedFlow<PrecursorSessionResponse> =
        precursorSessionEmitter.listen()

    /** Returns SharedFlow that holds all the events from precursor for an active session*/
    override fun listenForPrecursorEvents(): MutableSharedFlow<PrecursorSessionResponse> =
        precursorSessionEmitter.listen()

    /**
     * True while cached responses wait, which is during a prefetch or after the switch to active
     * and before a replay or clear.
     */
    override fun shouldReplayPrecursorResponses() = precursorResponseQueue.isNotEmpty()
}
