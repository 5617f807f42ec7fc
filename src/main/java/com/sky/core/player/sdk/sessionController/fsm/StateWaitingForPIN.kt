/*
 * Waits for the user to enter a PIN: on activation addons are told input is awaited, and either a
 * new playout request or a stop ends the wait and records a Resumed monitoring milestone.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.MonitoringEventType
import com.sky.core.player.sdk.log.RequestEventType

internal class StateWaitingForPIN(val stateMachine: StateMachine) : State {

    override fun becomeActive() {
        stateMachine.addonManagerWaitingForUserInput()
    }

    override fun makingPlayoutRequest() {
        // Each playout request made from this state counts as one PIN attempt.
        stateMachine.pinAttempts += 1
        stateMachine.addonManagerStopWaitingForUserInput()
        stateMachine.startupMilestone(Event.Monitoring(MonitoringEventType.Resumed))
        stateMachine.startupMilestone(Event.OVP(RequestEventType.Requesting))
        stateMachine.transitionTo(StateMakingPlayoutRequest(stateMachine))
    }

    override fun playerStopped() {
        stateMachine.startupMilestone(Event.Monitoring(MonitoringEventType.Resumed))
        stateMachine.addonManagerStopWaitingForUserInput()
        stateMachine.keepScreenStatusLambda.invoke(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }
}
