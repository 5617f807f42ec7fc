package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.PlayerEngineEventType
import com.sky.core.player.sdk.log.SessionEventType
import com.sky.core.player.sdk.sessionController.SessionStatus

/**
 * The player engine loads the content; the buffering timer started on entry runs until this
 * state is left. The first play ends the start-up: the Playing milestone flushes the start-up
 * timer, which hands the start-up totals to the addons, and periodic bookmarking starts.
 */
internal class StateLoading(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.LOADING)
    }

    override fun playbackPosition(): Int? = null

    override fun playerLoading() {
        // A repeated loading report is a no-op.
    }

    override fun playerPlaying() = with(stateMachine) {
        stopTimer()
        startupMilestone(Event.PEI(PlayerEngineEventType.Loaded))
        addonManagerNativePlayerWillPlay()
        startupMilestone(Event.Session(SessionEventType.Playing))
        initPeriodicBookmarkingIfNeeded()
        transitionTo(StatePlaying(this))
    }

    override fun playerPaused() = with(stateMachine) {
        stopTimer()
        startupMilestone(Event.PEI(PlayerEngineEventType.Loaded))
        addonManagerNativePlayerWillPause()
        initPeriodicBookmarkingIfNeeded()
        keepScreenStatusLambda(false)
        transitionTo(StatePaused(this))
    }

    override fun playerSeeking() {
        stateMachine.transitionTo(StateSeeking(stateMachine))
    }

    override fun playerRebuffering() {
        // Loading already counts as buffering, so the timer keeps running.
        stateMachine.transitionTo(StateRebuffering(stateMachine))
    }

    override fun playerRetrying() = with(stateMachine) {
        stopTimer()
        transitionTo(StateRetrying(this))
    }

    override fun playerErrored(playerError: SessionError) = with(stateMachine) {
        stopTimer()
        transitionTo(StateErrored(this, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)

    override fun playerStopped() = with(stateMachine) {
        stopTimer()
        keepScreenStatusLambda(false)
        transitionTo(StateKilled(this))
    }

    override fun playerFinished() = with(stateMachine) {
        stopTimer()
        keepScreenStatusLambda(false)
        transitionTo(StateFinished(this))
    }
}
