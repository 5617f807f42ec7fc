/*
 * Session state while the playout request is outstanding. Becoming active sets the session state
 * code to OVP. Every exit first logs the OVP Responded event, which the state machine reports as
 * the PlayoutRequest milestone. It then moves to DRM activation, ad fetching, PIN entry, the
 * killed state or the errored state.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.MonitoringEventType
import com.sky.core.player.sdk.log.RequestEventType

class StateMakingPlayoutRequest(val stateMachine: StateMachine) : State {
    override fun becomeActive() {
        stateMachine.sessionStateCode = SessionStateCode.OVP
    }

    /**
     * No playback position exists before the playout request completes.
     */
    override fun playbackPosition(): Int? = null

    override fun activatingDRM() = with(stateMachine) {
        startupMilestone(Event.OVP(RequestEventType.Responded))
        startupMilestone(Event.DRM(RequestEventType.Requesting))

        transitionTo(
            StateActivatingDRM(this)
        )
    }

    override fun fetchingAds() = with(stateMachine) {
        startupMilestone(Event.OVP(RequestEventType.Responded))
        startupMilestone(Event.Freewheel(RequestEventType.Requesting))

        transitionTo(
            StateFetchingAds(this)
        )
    }

    override fun waitingForUserInput() {
        with(stateMachine) {
            startupMilestone(Event.OVP(RequestEventType.Responded))
            // The Monitoring Paused event is only logged to the startup timer; it yields no addon
            // milestone.
            startupMilestone(Event.Monitoring(MonitoringEventType.Paused))

            transitionTo(
                StateWaitingForPIN(this)
            )
        }
    }

    override fun playerStopped() {
        with(stateMachine) {
            startupMilestone(Event.OVP(RequestEventType.Responded))
            // Releases the keep-screen flag before moving to the killed state.
            keepScreenStatusLambda(false)

            transitionTo(
                StateKilled(this)
            )
        }
    }

    override fun playerErrored(playerError: SessionError) {
        with(stateMachine) {
            startupMilestone(Event.OVP(RequestEventType.Responded))
            transitionTo(
                StateErrored(this, playerError)
            )
        }
    }

    /**
     * An external display is handled exactly like a player error and leads to StateErrored with
     * the same error.
     */
    override fun playerExternalDisplayPresent(playerError: SessionError) {
        playerErrored(playerError)
    }
}
