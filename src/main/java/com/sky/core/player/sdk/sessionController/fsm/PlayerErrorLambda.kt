/*
 * Handles a player error by reporting it to the addon manager and the session listener, then
 * signalling the player stop, clearing the session lambda and marking the session errored.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError

internal class PlayerErrorLambda(private val stateMachine: StateMachine) : (SessionError) -> Unit {
    override fun invoke(sessionError: SessionError) {
        stateMachine.addonManagerNativePlayerDidError(sessionError)
        stateMachine.notifyErrorToSessionListener(sessionError)
        stateMachine.addonManager.nativePlayerWillStop()
        stateMachine.clearSessionLambda()
        stateMachine.addonManager.onSessionErrored()
    }
}
