/*
 * Ends a session: addons are told the native player will stop, the session lambda is cleared, then
 * the addon manager is told the session ended.
 */
package com.sky.core.player.sdk.sessionController.fsm

internal class SessionEndLambda(private val stateMachine: StateMachine) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        stateMachine.addonManager.nativePlayerWillStop()
        stateMachine.clearSessionLambda.invoke()
        stateMachine.notifySessionEndToAddonManager()
    }
}
