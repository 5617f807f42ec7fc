/*
 * Marks the state machine finished when invoked with Unit.
 */
package com.sky.core.player.sdk.sessionController.fsm

internal class SetFinishedLambda(private val stateMachine: StateMachine) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        stateMachine.isFinished = true
    }
}
