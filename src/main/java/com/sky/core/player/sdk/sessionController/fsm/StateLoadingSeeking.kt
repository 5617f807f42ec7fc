package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.sessionController.SessionStatus

/**
 * A seek made before the content first played. It reports SEEKING, but otherwise the start-up is
 * still under way: the first play or pause ends it as it does from [StateLoading].
 */
internal class StateLoadingSeeking(stateMachine: StateMachine) : StateLoading(stateMachine) {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.SEEKING)
    }

    override fun playerSeeking() {
        // A repeated seek report is a no-op.
    }

    override fun playerLoading() {
        stateMachine.transitionTo(StateLoading(stateMachine))
    }
}
