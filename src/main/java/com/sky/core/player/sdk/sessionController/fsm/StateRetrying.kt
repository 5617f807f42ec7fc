/*
 * Holds the session while the player retries. On entry it sets isRetrying, and the flag stays set
 * until StatePlaying becomes active or the retry ends in an error or a stop. The only forward path
 * is a playout request, which starts the timer, runs bufferingAfterRetryLambda and moves to
 * StateMakingPlayoutRequest. The other player events defer to the State interface's defaults.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError

class StateRetrying(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        // No SessionStatus is notified here. StatePaused and StatePlaying report REBUFFERING
        // before moving here, and StateRebuffering reported it on its own entry.
        stateMachine.isRetrying = true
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

    override fun playerPaused() {
        super.playerPaused()
    }

    override fun playerPlaying() {
        super.playerPlaying()
    }

    override fun playerRebuffering() {
        super.playerRebuffering()
    }

    override fun playbackPosition(): Int? {
        // Reports no position while retrying, unlike the playback states, which read the timeline.
        return null
    }

    override fun playerRetrying() {
        super.playerRetrying()
    }

    override fun playerSeeking() {
        super.playerSeeking()
    }

    override fun makingPlayoutRequest() {
        stateMachine.startTimer()
        stateMachine.bufferingAfterRetryLambda()
        stateMachine.transitionTo(StateMakingPlayoutRequest(stateMachine))
    }

    override fun playerErrored(playerError: SessionError) {
        // Cleared here because StatePlaying, which normally clears the flag, will not be reached
        // on this path.
        stateMachine.isRetrying = false
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) {
        playerErrored(playerError)
    }

    override fun playerStopped() {
        stateMachine.isRetrying = false
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }

    override fun playerFinished() = super.playerFinished()
    override fun name() = super.name()
    override fun logException(e: IllegalStateTransitionException?) = super.logException(e)
    override fun fetchingAds() = super.fetchingAds()
    override fun activatingDRM() = super.activatingDRM()
    override fun waitingForUserInput() = super.waitingForUserInput()
}
