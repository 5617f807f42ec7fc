/*
 * Handles player events while playback is paused. Each handled event does its side effects on the
 * shared StateMachine and then hands control to the next state with transitionTo; the remaining
 * events defer to the State interface's default handling. Leaving toward seeking, playing,
 * rebuffering, retrying or an error turns the keep-screen flag back on with
 * keepScreenStatusLambda(true). Stopping turns it off.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

class StatePaused(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        // Only reports PAUSED. StatePlaying and StateRebuffering have already switched the
        // keep-screen flag off before moving here.
        stateMachine.notify(SessionStatus.PAUSED)
    }

    override fun addonManagerInit() {
        super.addonManagerInit()
    }

    override fun playerInitializing() {
        super.playerInitializing()
    }

    override fun playerLoading() {
        super.playerLoading()
    }

    override fun playerSeeking() {
        stateMachine.keepScreenStatusLambda(true)
        stateMachine.transitionTo(StateSeeking(stateMachine))
    }

    override fun playerPaused() {

    }

    override fun playerPlaying() {
        stateMachine.setMidstreamBookmark()
        // Stops any timer still running from an earlier buffering phase before playback resumes.
        stateMachine.stopTimer()
        stateMachine.addonManagerNativePlayerWillPlay()
        stateMachine.keepScreenStatusLambda(true)
        stateMachine.transitionTo(StatePlaying(stateMachine))
    }

    override fun playerRebuffering() {
        stateMachine.startTimer()
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.keepScreenStatusLambda(true)
        stateMachine.transitionTo(StateRebuffering(stateMachine))
    }

    override fun playbackPosition(): Int {
        return stateMachine.timelineCurrentPosition()
    }

    override fun playerRetrying() {
        // StateRetrying.becomeActive reports no status of its own, so REBUFFERING is announced
        // here before the move.
        stateMachine.notify(SessionStatus.REBUFFERING)
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.keepScreenStatusLambda(true)
        stateMachine.transitionTo(StateRetrying(stateMachine))
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.setErrorBookmark()
        stateMachine.keepScreenStatusLambda(true)
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) {
        // An external display is handled exactly like a player error, including the error
        // bookmark.
        playerErrored(playerError)
    }

    override fun playerStopped() {
        stateMachine.setEndOfStreamBookmark()
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }

    override fun playerFinished() {
        super.playerFinished()
    }

    override fun name() = super.name()
    override fun logException(e: IllegalStateTransitionException?) = super.logException(e)
    override fun makingPlayoutRequest() = super.makingPlayoutRequest()
    override fun fetchingAds() = super.fetchingAds()
    override fun activatingDRM() = super.activatingDRM()
    override fun waitingForUserInput() = super.waitingForUserInput()
}
