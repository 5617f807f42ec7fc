/*
 * Drives the precursor response dispatcher with a shared-flow emitter, a listener that records
 * prefetch states and a DI graph holding the response queue. After init(prefetchSession = true),
 * emitOrCache queues responses and reports prefetch states instead of emitting. After
 * init(prefetchSession = false), new responses still queue behind the prefetched ones until
 * replayResponseQueue emits the whole queue in order. An error while prefetching leaves nothing to
 * replay and reaches the listener as a failure state.
 */
package com.sky.core.player.sdk.sessionController

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse
import com.sky.core.player.sdk.prefetch.PrefetchEventListener
import com.sky.core.player.sdk.prefetch.PrefetchState
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.robolectric.annotation.Config

/**
 * The session precursor's response path: what a prefetch gathers is cached and replayed to the
 * active session before that session's own responses; an error drops the cache.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PrecursorResponseDispatcherTest {
    /**
     * replay = 16 keeps up to 16 emissions in replayCache, so the tests read what was emitted
     * without collecting the flow.
     */
    private val sessionFlow = MutableSharedFlow<PrecursorSessionResponse>(replay = 16)
    private val emitter = object : PrecursorSessionEmitter {
        override suspend fun emit(precursorSessionResponse: PrecursorSessionResponse) = sessionFlow.emit(precursorSessionResponse)
        override fun listen() = sessionFlow
    }
    private val prefetchStates = mutableListOf<PrefetchState>()
    private val listener = object : PrefetchEventListener {
        override fun onProgressUpdate(item: String?, progress: Int) {}
        override fun onPrefetchStateChanged(prefetchState: PrefetchState) { prefetchStates += prefetchState }
    }
    private val injector = DI {
        // A singleton, so the dispatcher works on one queue for the whole test.
        bind<Queue<PrecursorSessionResponse>>() with singleton { LinkedList<PrecursorSessionResponse>() }
    }
    private val dispatcher: PrecursorResponseDispatcher =
        PrecursorResponseDispatcherImpl(emitter, CoroutineScope(Dispatchers.Unconfined), listener, object : org.kodein.di.DIAware { override val di = injector })

    private fun update(state: PrecursorSessionState) = PrecursorSessionResponse.PrecursorSessionStateUpdate(state)

    @Test
    fun prefetchedResponsesReachTheActiveSessionFirstAndInOrder() {
        dispatcher.init(prefetchSession = true)
        dispatcher.emitOrCache(update(PrecursorSessionState.AddonManagerInitStart))
        dispatcher.emitOrCache(update(PrecursorSessionState.MakingPlayoutRequest))
        assertTrue("a prefetch emits nothing yet", sessionFlow.replayCache.isEmpty())
        // The two cached updates reach the listener as Initialising and Prefetching, while the
        // flow stays empty.
        assertEquals(listOf(PrefetchState.Initialising, PrefetchState.Prefetching), prefetchStates)

        // The session becomes active: its own response waits until the prefetched ones are replayed.
        dispatcher.init(prefetchSession = false)
        dispatcher.emitOrCache(update(PrecursorSessionState.DrmActivated))
        assertTrue(sessionFlow.replayCache.isEmpty())
        assertTrue(dispatcher.shouldReplayPrecursorResponses())

        // replayResponseQueue suspends, hence runBlocking; it emits both prefetched updates before
        // DrmActivated.
        runBlocking { dispatcher.replayResponseQueue() }
        assertEquals(
            listOf(PrecursorSessionState.AddonManagerInitStart, PrecursorSessionState.MakingPlayoutRequest, PrecursorSessionState.DrmActivated),
            sessionFlow.replayCache.map { (it as PrecursorSessionResponse.PrecursorSessionStateUpdate).state },
        )
        // The dispatcher's own prefetchStates keeps only the updates cached while prefetching, not
        // the active session's.
        assertEquals(listOf(PrecursorSessionState.AddonManagerInitStart, PrecursorSessionState.MakingPlayoutRequest), dispatcher.prefetchStates.toList())
        assertFalse(dispatcher.shouldReplayPrecursorResponses())
    }

    @Test
    fun anErrorDuringAPrefetchDropsWhatWasCachedAndIsReported() {
        val failure = IllegalStateException("playout failed")
        dispatcher.init(prefetchSession = true)
        dispatcher.emitOrCache(update(PrecursorSessionState.AddonManagerInitStart))
        dispatcher.emitOrCache(PrecursorSessionResponse.Error(failure))

        // After the error there is nothing to replay, and the listener's last state carries the
        // same exception instance.
        assertFalse(dispatcher.shouldReplayPrecursorResponses())
        assertEquals(PrefetchState.PlayoutResponseFailure(failure), prefetchStates.last())
        assertTrue(sessionFlow.replayCache.isEmpty())
    }
}
