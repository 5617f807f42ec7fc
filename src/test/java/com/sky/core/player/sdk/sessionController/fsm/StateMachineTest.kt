/*
 * Drives the session state machine by calling event methods on whatever currentState holds after
 * the previous call, and checks the statuses, errors, bookmarks and clear count that the machine's
 * listener and lambdas record. The add-on manager is a relaxed mock, so every call to it can be
 * checked with verify. Both dispatchers of the ThreadScope are Dispatchers.Unconfined, which run
 * work at once on the calling thread until it first suspends, and the tests read the results right
 * after each call. Most tests share one machine with no buffering timer. The stop test and the
 * buffering test build their own machines with positional arguments and jump straight to playing
 * with transitionTo(StatePlaying).
 */
package com.sky.core.player.sdk.sessionController.fsm

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.common.AdStateCode
import com.sky.core.player.sdk.common.PlayerStateCode
import com.sky.core.player.sdk.exception.ErrorCodeBuilder
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.log.NoOpVideoStartupTimer
import com.sky.core.player.sdk.sessionController.BufferingTimer
import com.sky.core.player.sdk.sessionController.SessionEventListener
import com.sky.core.player.sdk.sessionController.SessionStatus
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.ThreadScope
import android.os.Looper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import io.mockk.mockk
import io.mockk.verify
import io.mockk.verifyOrder
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The session's state machine: start-up, the end of a session, errors and events a state has no move for. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class StateMachineTest {
    /**
     * Relaxed, so every add-on call returns a default value and is recorded for verify.
     */
    private val addons = mockk<AddonManager>(relaxed = true)
    private val statuses = mutableListOf<SessionStatus>()
    private val errors = mutableListOf<PlayerError>()
    private val bookmarks = mutableListOf<String>()
    /**
     * How many times the machine has called clearSessionLambda.
     */
    private var cleared = 0
    private val listener = object : SessionEventListener {
        override fun sessionStatusChanged(status: SessionStatus) { statuses += status }
        override fun playbackError(error: PlayerError) { errors += error }
    }
    /**
     * The position lambda returns 42, which playbackPosition must report while playing; the
     * bookmark lambdas record which bookmark was set.
     */
    private val machine = StateMachine(
        sessionListener = listener,
        threadScope = ThreadScope(Dispatchers.Unconfined, Dispatchers.Unconfined),
        bufferingTimer = null,
        bufferingTimerListener = mockk(relaxed = true),
        setMidstreamBookmarkLambda = { bookmarks += "midstream" },
        addonManager = addons,
        vstTimer = NoOpVideoStartupTimer(),
        clearSessionLambda = { cleared++ },
        setEndOfStreamBookmarkLambda = { hasErrored -> bookmarks += if (hasErrored) "error" else "end" },
        timelineCurrentPositionLambda = { 42 },
        bufferingAfterRetryLambda = {},
        keepScreenStatusLambda = {},
        initPeriodicBookmarkingLambda = { bookmarks += "periodic" },
    )

    /**
     * The start-up events in order; each call goes to the state the previous event left in
     * currentState.
     */
    private fun startPlaying() = with(machine) {
        initialState()
        currentState.addonManagerInit()
        currentState.makingPlayoutRequest()
        currentState.fetchingAds()
        currentState.activatingDRM()
        currentState.playerInitializing()
        currentState.playerLoading()
        currentState.playerPlaying()
    }

    @Test
    fun `start-up reaches playing and hands each milestone and the start-up times to the addons`() {
        startPlaying()
        // Eight events give only three statuses: the other steps add no entries to the list.
        assertEquals(listOf(SessionStatus.WAITING_FOR_CONTENT, SessionStatus.LOADING, SessionStatus.PLAYING), statuses)
        assertTrue(machine.currentState is StatePlaying)
        assertEquals(42, machine.currentState.playbackPosition())
        verifyOrder {
            addons.onStartupMilestone(StartupMilestone.PlayoutRequest())
            addons.onStartupMilestone(StartupMilestone.Ads())
            addons.onStartupMilestone(StartupMilestone.DRM())
            addons.onStartupMilestone(StartupMilestone.Player())
            addons.nativePlayerWillPlay()
            addons.onSessionVideoStartUpTimeGathered(emptyList())
        }
        // Start-up sets only the periodic bookmarking, with no midstream or end bookmark.
        assertEquals(listOf("periodic"), bookmarks)
    }

    @Test
    fun `a stop kills the session and a stop after the content finished tells the addons it ended`() {
        startPlaying()
        machine.currentState.playerStopped()
        assertEquals(SessionStatus.KILLED, statuses.last())
        assertEquals("end", bookmarks.last())
        assertEquals(1, cleared)
        verify { addons.nativePlayerWillStop(); addons.onSessionKilled() }

        statuses.clear()
        // Positional arguments: no buffering timer, a position of 0 and no-op lambdas, so only
        // statuses and add-on calls are checked.
        StateMachine(listener, ThreadScope(Dispatchers.Unconfined, Dispatchers.Unconfined), null, mockk(relaxed = true), {}, addons,
            NoOpVideoStartupTimer(), {}, {}, { 0 }, {}, {}, {}).apply {
            // Skips start-up and enters playing directly, which still reports PLAYING.
            transitionTo(StatePlaying(this))
            currentState.playerFinished()
            currentState.playerStopped()
        }
        assertEquals(listOf(SessionStatus.PLAYING, SessionStatus.FINISHED, SessionStatus.KILLED), statuses)
        verify { addons.onSessionEndAfterContentFinished() }
    }

    @Test
    fun `an error while playing sets the error bookmark, reports it and clears the session`() {
        startPlaying()
        val error = PlayerError("PLAYBACK_FAILED")
        // From playing the error must be reported, set the error bookmark and clear the session
        // once, in the add-on order verified below.
        machine.currentState.playerErrored(error)
        assertEquals(SessionStatus.ERRORED, statuses.last())
        assertEquals(listOf(error), errors)
        assertEquals("error", bookmarks.last())
        assertEquals(1, cleared)
        verifyOrder {
            addons.nativePlayerDidError(any())
            addons.nativePlayerWillStop()
            addons.onSessionErrored()
        }
        // The session is over: a later stop changes nothing.
        machine.currentState.playerStopped()
        // Still StateErrored, and the count below stays at 1, so the session is not cleared a
        // second time.
        assertEquals("StateErrored", machine.currentState.name())
        assertEquals(1, cleared)
    }

    @Test
    fun `an event a state has no move for leaves the state as it is`() {
        // Waiting for content has no move for playing or seeking, so both events leave the state
        // and the statuses unchanged.
        machine.initialState()
        machine.currentState.playerPlaying()
        machine.currentState.playerSeeking()
        assertEquals("StateWaitingForContent", machine.currentState.name())
        assertEquals(listOf(SessionStatus.WAITING_FOR_CONTENT), statuses)
        // Outside playing there is no position, even though the lambda would give 42.
        assertEquals(null, machine.currentState.playbackPosition())
    }

    @Test
    fun `rebuffering past the buffering limit reports a timeout, playing again before it a cancellation`() {
        val timerListener = mockk<BufferingTimer.Listener>(relaxed = true)
        // A 1000 ms limit, with a Clock bound in its own small graph.
        val timer = BufferingTimer(1000, DI { bind<Clock>() with singleton { Clock() } })
        val timed = StateMachine(listener, ThreadScope(Dispatchers.Unconfined, Dispatchers.Unconfined), timer, timerListener, {}, addons,
            NoOpVideoStartupTimer(), {}, {}, { 0 }, {}, {}, {})
        timed.transitionTo(StatePlaying(timed))

        timed.currentState.playerRebuffering()
        // Advancing the main looper by 1000 ms lets the limit pass; the timeout reports the limit,
        // 1000, as its first argument.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        verify { timerListener.onBufferingTimeout(1000, any()) }

        timed.currentState.playerPlaying()
        timed.currentState.playerRebuffering()
        // Playing again before the limit cancels the timer, so the second wait adds no timeout and
        // the count stays 1.
        timed.currentState.playerPlaying()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        verify(exactly = 1) { timerListener.onBufferingTimeout(any(), any()) }
        verify { timerListener.onBufferingTimerCancel(any(), any(), any()) }
    }

    @Test
    fun `a seek before the first play is still start-up and an error code names the state it came from`() {
        machine.initialState()
        machine.currentState.playerLoading()
        // Seeking while loading is still start-up: the first play after it must report the
        // start-up times.
        machine.currentState.playerSeeking()
        val seekingWhileLoading = machine.currentState
        machine.currentState.playerPlaying()
        assertEquals(
            listOf(SessionStatus.WAITING_FOR_CONTENT, SessionStatus.LOADING, SessionStatus.SEEKING, SessionStatus.PLAYING),
            statuses,
        )
        verify { addons.onSessionVideoStartUpTimeGathered(emptyList()) }
        // With withVsf(true) the code starts with VSF, then the code E1, then null, the player
        // state code and the ad state code; the seek taken during loading names Loading.
        assertEquals(
            "VSF:E1:null:${PlayerStateCode.Loading.code}:${AdStateCode.MainContent.code}",
            ErrorCodeBuilder("E1").withVsf(true).withMachineState(seekingWhileLoading).build(),
        )
        // Without withVsf the prefix is absent, and the playing state names Playing.
        assertEquals(
            "E1:null:${PlayerStateCode.Playing.code}:${AdStateCode.MainContent.code}",
            ErrorCodeBuilder("E1").withMachineState(machine.currentState).build(),
        )
    }
}
