/*
 * Moves the session's state machine on from ad fetching. On entry it sets the state code. Each
 * exit it handles (DRM activation, an error or a stop) first closes the Freewheel startup span.
 * Any other event falls to the State default, which logs it and stays put.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.RequestEventType

/**
 * Active while the ads of the session are fetched. DRM activation that follows closes the
 * Freewheel span and opens the DRM one.
 */
internal class StateFetchingAds(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.sessionStateCode = SessionStateCode.FW
    }

    override fun activatingDRM() = with(stateMachine) {
        startupMilestone(Event.Freewheel(RequestEventType.Responded))
        startupMilestone(Event.DRM(RequestEventType.Requesting))
        transitionTo(StateActivatingDRM(this))
    }

    override fun playerErrored(playerError: SessionError) = with(stateMachine) {
        startupMilestone(Event.Freewheel(RequestEventType.Responded))
        transitionTo(StateErrored(this, playerError))
    }

    /**
     * An external display is handled as an error here, so it also closes the Freewheel span before
     * StateErrored.
     */
    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)

    override fun playerStopped() = with(stateMachine) {
        startupMilestone(Event.Freewheel(RequestEventType.Responded))
        // Lets the screen sleep again before the session is killed.
        keepScreenStatusLambda(false)
        transitionTo(StateKilled(this))
    }
}
