package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

/**
 * End state after an error: addons and the listener hear of the error, the screen may sleep and
 * the session is cleared. Every later event is ignored.
 */
internal class StateErrored(val stateMachine: StateMachine, val playerError: SessionError) : State {
    override fun becomeActive() {
        stateMachine.stopTimer()
        stateMachine.keepScreenStatusLambda(false)
        // No payload: PlayerErrorLambda reports the error to the addons itself.
        stateMachine.notify(SessionStatus.ERRORED)
        PlayerErrorLambda(stateMachine).invoke(playerError)
    }

    override fun playbackPosition(): Int? = null

    override fun playerStopped() {}
    override fun playerFinished() {}
    override fun playerErrored(playerError: SessionError) {}
    override fun playerExternalDisplayPresent(playerError: SessionError) {}
}
