package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.AddonEventType
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.RequestEventType

/**
 * Active while the addons are set up. The playout request that follows ends the addon Loading
 * span and opens the OVP one.
 */
internal class StateAddonManagerInit(val stateMachine: StateMachine) : State {
    override fun makingPlayoutRequest() = with(stateMachine) {
        startupMilestone(Event.Addon(AddonEventType.Loaded))
        startupMilestone(Event.OVP(RequestEventType.Requesting))
        transitionTo(StateMakingPlayoutRequest(this))
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)

    override fun playerStopped() {
        stateMachine.keepScreenStatusLambda(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }
}
