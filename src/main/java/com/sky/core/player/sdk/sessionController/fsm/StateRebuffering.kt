/*
 * Handles player events while playback has stalled to rebuffer. StatePlaying and StatePaused start
 * the timer before moving here. It is stopped before the transition on leaving to playing, paused,
 * retrying, errored, killed or finished; seeking leaves it running. Leaving to playing or paused
 * writes a midstream bookmark and tells the addon manager the player will play or pause.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

class StateRebuffering(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.REBUFFERING)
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
        // The bookmark is taken before stopTimer and the addon call, while this state is still
        // current.
        stateMachine.setMidstreamBookmark()
        stateMachine.stopTimer()
        stateMachine.addonManagerNativePlayerWillPause()
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StatePaused(stateMachine))
    }

    override fun playerPlaying() {
        stateMachine.setMidstreamBookmark()
        stateMachine.stopTimer()
        stateMachine.addonManagerNativePlayerWillPlay()
        stateMachine.transitionTo(StatePlaying(stateMachine))
    }

    /**
     * Already rebuffering, so repeated events are ignored and the running timer keeps its original
     * start.
     */
    override fun playerRebuffering() {
    }

    override fun playbackPosition(): Int? {
        return stateMachine.timelineCurrentPosition()
    }

    override fun playerRetrying() {
        // The timer stops here. StateRetrying starts a new one only when a playout request is
        // made.
        stateMachine.stopTimer()
        stateMachine.transitionTo(StateRetrying(stateMachine))
    }

    override fun playerSeeking() {
        // Neither the timer nor the addon manager is touched, so the same buffering timer keeps
        // running through the seek.
        stateMachine.transitionTo(StateSeeking(stateMachine))
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.stopTimer()
        stateMachine.setErrorBookmark()
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) {
        playerErrored(playerError)
    }

    override fun playerStopped() {
        stateMachine.stopTimer()
        stateMachine.setEndOfStreamBookmark()
        // Lets the screen sleep, because playback has ended for this session.
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }

    override fun playerFinished() {
        stateMachine.stopTimer()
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
