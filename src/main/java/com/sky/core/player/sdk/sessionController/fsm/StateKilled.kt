package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.sessionController.SessionStatus

/**
 * End state after a stop. Addons hear that the player will stop; the KILLED entering action then
 * reports the end of the session and clears it. Every later event is ignored.
 */
internal class StateKilled(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.stopTimer()
        stateMachine.addonManager.nativePlayerWillStop()
        stateMachine.notify(SessionStatus.KILLED)
    }

    override fun playbackPosition(): Int? = null

    override fun playerStopped() {}
    override fun playerFinished() {}
    override fun playerErrored(playerError: SessionError) {}
    override fun playerExternalDisplayPresent(playerError: SessionError) {}
}
