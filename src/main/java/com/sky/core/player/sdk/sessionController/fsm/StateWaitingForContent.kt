/*
 * Starting state before content arrives: it announces WAITING_FOR_CONTENT, has no playback
 * position, and moves on to addon initialisation, loading, error or killed. Every exit except stop
 * asks for the screen to stay on, and stop releases it.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.AddonEventType
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.sessionController.SessionStatus

internal class StateWaitingForContent(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.notify(SessionStatus.WAITING_FOR_CONTENT)
    }

    override fun addonManagerInit() {
        stateMachine.startupMilestone(Event.Addon(AddonEventType.Loading))
        stateMachine.keepScreenStatusLambda.invoke(true)
        stateMachine.transitionTo(StateAddonManagerInit(stateMachine))
    }

    /**
     * No content has arrived yet, so there is no position to report.
     */
    override fun playbackPosition(): Int? = null

    /**
     * The timer starts here, before addons are told the player is buffering.
     */
    override fun playerLoading() {
        stateMachine.startTimer()
        stateMachine.addonManagerNativePlayerIsBuffering()
        stateMachine.keepScreenStatusLambda.invoke(true)
        stateMachine.transitionTo(StateLoading(stateMachine))
    }

    override fun playerErrored(playerError: SessionError) {
        stateMachine.keepScreenStatusLambda.invoke(true)
        stateMachine.transitionTo(StateErrored(stateMachine, playerError))
    }

    override fun playerExternalDisplayPresent(playerError: SessionError) = playerErrored(playerError)

    override fun playerStopped() {
        stateMachine.keepScreenStatusLambda.invoke(false)
        stateMachine.transitionTo(StateKilled(stateMachine))
    }
}
