/*
 * Seeking state of the session state machine: it announces SEEKING on activation and turns each
 * player event into bookmark, timer, screen and addon calls before moving to the next state.
 * Pause, play and finish store a midstream bookmark and stop the timer. Stop stores an
 * end-of-stream bookmark instead, and errors store an error bookmark. Further seek events leave
 * the state unchanged.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

internal class StateSeeking(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.SEEKING)
    }

    override fun playbackPosition() = stateMachine.timelineCurrentPosition()

    override fun playerRebuffering() = stateMachine.transitionTo(StateRebuffering(stateMachine))
    /**
     * Retrying is reported to the session as REBUFFERING, and to addons as buffering, before the
     * retry state takes over.
     */
    override fun playerRetrying() {
        with(stateMachine) {
            notify(SessionStatus.REBUFFERING)
            addonManagerNativePlayerIsBuffering()
            transitionTo(StateRetrying(stateMachine))
        }
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.setErrorBookmark()
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    /**
     * An external display is handled exactly like a player error, including the error bookmark.
     */
    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)

    override fun playerPaused() {
        stateMachine.setMidstreamBookmark()
        stateMachine.stopTimer()
        stateMachine.addonManagerNativePlayerWillPause()
        stateMachine.keepScreenStatusLambda.invoke(false)
        stateMachine.transitionTo(StatePaused(stateMachine))
    }

    override fun playerPlaying() {
        stateMachine.setMidstreamBookmark()
        stateMachine.stopTimer()
        stateMachine.transitionTo(StatePlaying(stateMachine))
    }

    override fun playerFinished() {
        stateMachine.setMidstreamBookmark()
        stateMachine.stopTimer()
        stateMachine.keepScreenStatusLambda.invoke(false)
        stateMachine.transitionTo(StateFinished(stateMachine))
    }

    override fun playerStopped() {
        stateMachine.setEndOfStreamBookmark()
        stateMachine.keepScreenStatusLambda.invoke(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }

    override fun playerSeeking() {
        // Still in seeking state, do nothing.
    }
}
