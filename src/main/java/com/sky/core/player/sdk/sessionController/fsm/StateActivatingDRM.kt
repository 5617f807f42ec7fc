package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.PlayerEngineEventType
import com.sky.core.player.sdk.log.RequestEventType

/**
 * Active while the DRM licence is set up. Every exit closes the DRM span; initialising the player
 * engine also records that it was created.
 */
internal class StateActivatingDRM(val stateMachine: StateMachine) : State {
    override fun playerInitializing() = with(stateMachine) {
        startupMilestone(Event.DRM(RequestEventType.Responded))
        startupMilestone(Event.PEI(PlayerEngineEventType.Created))
        transitionTo(StatePlayerInitializing(this))
    }

    override fun playerErrored(playerError: SessionError) = with(stateMachine) {
        startupMilestone(Event.DRM(RequestEventType.Responded))
        transitionTo(StateErrored(this, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)

    override fun playerStopped() = with(stateMachine) {
        startupMilestone(Event.DRM(RequestEventType.Responded))
        keepScreenStatusLambda(false)
        transitionTo(StateKilled(this))
    }
}
