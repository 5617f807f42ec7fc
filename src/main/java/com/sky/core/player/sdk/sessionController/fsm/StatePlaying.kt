/*
 * Handles player events during normal playback, the state that other states move to when play
 * resumes. Entering it reports PLAYING, records that playback was reached and clears the
 * isRetrying flag that StateRetrying sets. Moves to seeking or rebuffering start the timer and
 * tell the addon manager the player is buffering. Moves to pause, stop and finish write a bookmark
 * and turn the keep-screen flag off.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

class StatePlaying(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.PLAYING)
        // In the states shown, nothing resets this flag once it is set.
        stateMachine.enteredPlayingState = true
        // A retry that gets back to playback ends here, so the flag set by
        // StateRetrying.becomeActive is cleared.
        stateMachine.isRetrying = false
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
        stateMachine.setMidstreamBookmark()
        stateMachine.addonManagerNativePlayerWillPause()
        // Lets the screen sleep while paused. StatePaused turns the flag back on when it moves to
        // any active state.
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StatePaused(stateMachine))
    }

    override fun playerSeeking() {
        // Starts timing the buffering caused by the seek. The keep-screen flag is left on because
        // playback was active.
        stateMachine.startTimer()
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.transitionTo(StateSeeking(stateMachine))
    }

    override fun playerRebuffering() {
        stateMachine.startTimer()
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.transitionTo(StateRebuffering(stateMachine))
    }

    override fun playbackPosition(): Int {
        return stateMachine.timelineCurrentPosition()
    }

    override fun playerRetrying() {
        // Announces REBUFFERING because StateRetrying reports no status on entry. No timer is
        // started here; StateRetrying starts one only when a playout request is made.
        stateMachine.notify(SessionStatus.REBUFFERING)
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.transitionTo(StateRetrying(stateMachine))
    }

    override fun playerPlaying() {
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.setErrorBookmark()
        stateMachine.transitionTo(StateErrored(stateMachine,playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) {
        playerErrored(playerError)
    }

    override fun playerStopped() {
        stateMachine.setEndOfStreamBookmark()
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }

    override fun playerFinished() {
        // Finishing writes a midstream bookmark, not the end-of-stream bookmark that playerStopped
        // uses.
        stateMachine.setMidstreamBookmark()
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StateFinished(stateMachine))
    }

    override fun name() = super.name()
    override fun logException(e: IllegalStateTransitionException?) = super.logException(e)
    override fun makingPlayoutRequest() = super.makingPlayoutRequest()
    override fun fetchingAds() = super.fetchingAds()
    override fun activatingDRM() = super.activatingDRM()
    override fun waitingForUserInput() = super.waitingForUserInput()
}
