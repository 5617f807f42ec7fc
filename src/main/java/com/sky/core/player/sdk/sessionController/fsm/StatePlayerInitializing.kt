/*
 * Handles events while the player engine is initializing. Only loading and errors move the session
 * on; the other player events defer to the State interface's default handling. On loading, it
 * starts the timer, reports buffering to the addon manager and records a startup milestone, all
 * before StateLoading becomes active.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.PlayerEngineEventType

class StatePlayerInitializing(val stateMachine: StateMachine) : State {
    /**
     * The timer and the buffering notice are set up before the transition, so both are already in
     * place when StateLoading takes over.
     */
    override fun playerLoading() {
        stateMachine.startTimer()
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.startupMilestone(Event.PEI(PlayerEngineEventType.Loading))
        stateMachine.transitionTo(StateLoading(stateMachine))
    }

    override fun playerInitializing() {
        super.playerInitializing()
    }

    override fun playerSeeking() {
        super.playerSeeking()
    }

    override fun playerRebuffering() {
        super.playerRebuffering()
    }

    override fun playerPaused() {
        super.playerPaused()
    }

    override fun playerPlaying() {
        super.playerPlaying()
    }

    override fun becomeActive() {
        // Marks the session as being at the PlayerEngineItem stage. Unlike the playback states, no
        // SessionStatus is notified on entry.
        stateMachine.sessionStateCode = SessionStateCode.PlayerEngineItem
    }

    override fun addonManagerInit() {
        super.addonManagerInit()
    }

    override fun playbackPosition(): Int? {
        return super.playbackPosition()
    }

    override fun playerRetrying() {
        super.playerRetrying()
    }

    override fun playerErrored(playerError: SessionError) {
        // Goes straight to StateErrored. No bookmark is written and no timer is touched from this
        // state.
        stateMachine.transitionTo(StateErrored(stateMachine,playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) {
        // An external display counts as an error here too.
        playerErrored(playerError)
    }

    override fun playerStopped() {
        super.playerStopped()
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
