package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

/**
 * The content played to its end. The FINISHED entering action marks the session finished, so the
 * stop that follows reports the end after finished content to the addons.
 */
internal class StateFinished(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.FINISHED)
    }

    override fun playbackPosition(): Int? = null

    override fun playerFinished() {}

    override fun playerStopped() {
        stateMachine.transitionTo(StateKilled(stateMachine))
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)
}
