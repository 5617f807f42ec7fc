/*
 * Reports the collected video start-up time totals to the addon manager, converting each total
 * first.
 */
package com.sky.core.player.sdk.sessionController.fsm

internal class DispatchLambda(private val stateMachine: StateMachine) : () -> Unit {
    override fun invoke() {
        stateMachine.addonManager.onSessionVideoStartUpTimeGathered(stateMachine.vstTimer.getVstTotals().map { it.toVideoStartUpTime() })
    }
}
