/*
 * Tracks a playback session's current State and the flags the states share, and passes session
 * events on to the addon manager, the session listener, the startup timer and the bookmarking
 * callbacks it is given. States call back into it to report startup milestones and to move on with
 * transitionTo, which swaps the current state and then activates it. notify sends the new status
 * to the listener through the thread scope, then runs the entering actions registered for that
 * status. The FINISHED action sets isFinished, and the KILLED action later reads it to pick which
 * session-end call the addon manager gets.
 */
package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.log.Event
import com.sky.core.player.sdk.log.PlayerEngineEventType
import com.sky.core.player.sdk.log.RequestEventType
import com.sky.core.player.sdk.log.SessionEventType
import com.sky.core.player.sdk.log.VideoStartupTimer
import com.sky.core.player.sdk.sessionController.BufferingTimer
import com.sky.core.player.sdk.sessionController.SessionEventListener
import com.sky.core.player.sdk.sessionController.SessionStatus
import com.sky.core.player.sdk.sessionController.fsm.action.Action
import com.sky.core.player.sdk.sessionController.fsm.action.ActionType
import com.sky.core.player.sdk.util.ThreadScope
import kotlin.properties.Delegates

class StateMachine(
    sessionListener: SessionEventListener?,
    private val threadScope: ThreadScope,
    private val bufferingTimer: BufferingTimer?,
    private val bufferingTimerListener: BufferingTimer.Listener,
    private val setMidstreamBookmarkLambda: () -> Unit,
    internal val addonManager: AddonManager,
    internal val vstTimer: VideoStartupTimer,
    internal val clearSessionLambda: () -> Unit,
    private val setEndOfStreamBookmarkLambda: (hasErrored: Boolean) -> Unit,
    private val timelineCurrentPositionLambda: () -> Int,
    internal val bufferingAfterRetryLambda: () -> Unit,
    internal val keepScreenStatusLambda: (Boolean) -> Unit,
    internal val initPeriodicBookmarkingLambda: () -> Unit
) {
    companion object {
        const val LOG_TAG = "StateMachine"
    }
    internal var sessionListener: SessionEventListener? = sessionListener

    internal var sessionStateCode: SessionStateCode? = null
    /**
     * Built once, when the machine is built, and reused by initialState(), so a restart re-enters
     * this same instance and not a fresh one.
     */
    private val initialState = StateWaitingForContent(this)
    /**
     * The observer only calls name() on the old and new states and discards both results; it runs
     * after the new value is stored.
     */
    var currentState: State by Delegates.observable<State>(
        initialState,
        onChange = { _, oldValue, newValue ->
           oldValue.name()
           newValue.name()
       }
    )
        /**
         * Only transitionTo assigns this, so every state change also activates the new state.
         */
        private set

    // Actions run when the session enters the given status
    private var actions: List<Action> = listOf(
        Action(ActionType.ENTERING, SessionStatus.KILLED) {
            // The addon manager is told the session ended before clearSessionLambda runs.
            notifySessionEndToAddonManager()
            clearSessionLambda()
        },
        Action(ActionType.ENTERING, SessionStatus.ERRORED) { payload ->
            (payload as? SessionError)?.let { addonManagerNativePlayerDidError(it) }
        },
        Action(ActionType.ENTERING, SessionStatus.FINISHED) { isFinished = true },
    )

    internal var enteredPlayingState = false
    internal var isFinished = false
    internal var isRetrying = false
    internal var pinAttempts = 0
    internal var endOfEventReceived = false
    internal var lastKnownPlaybackPosition: Long? = null

    internal var isRebuffering: Boolean = false
    /**
     * Set only by addonManagerNativePlayerIsBuffering; the error, pause and play forwarders reset
     * it to false.
     */
    internal var isAddonManagerRebuffering: Boolean = false
        private set

    /**
     * Runs matching actions in list order with the payload passed through unchanged. A status with
     * no action does nothing. The ERRORED action ignores a null payload or one that is not a
     * SessionError.
     */
    private fun executeEnteringActions(status: SessionStatus, payload: Any? = null) {
        actions
            .filter { it.status == status }
            .filter { it.type == ActionType.ENTERING }
            .forEach { it.actionBlock(payload) }
    }

    /**
     * Example: notify(FINISHED) sets isFinished, so a later KILLED calls
     * onSessionEndAfterContentFinished; KILLED with no earlier FINISHED calls onSessionKilled.
     */
    internal fun notifySessionEndToAddonManager() {
        if (isFinished) {
            addonManager.onSessionEndAfterContentFinished()
        } else {
            addonManager.onSessionKilled()
        }
    }

    /**
     * The SDK error is converted to the common error type before it is forwarded; the rebuffering
     * flag is cleared first.
     */
    fun addonManagerNativePlayerDidError(playerError: SessionError) {
        val commonPlayerError = playerError.toCommonPlayerError()
        isAddonManagerRebuffering = false
        addonManager.nativePlayerDidError(commonPlayerError)
    }

    fun addonManagerNativePlayerIsBuffering() {
        isAddonManagerRebuffering = true
        addonManager.nativePlayerIsBuffering()
    }

    fun addonManagerNativePlayerWillPause() {
        isAddonManagerRebuffering = false
        addonManager.nativePlayerWillPause()
    }

    fun addonManagerNativePlayerWillPlay() {
        isAddonManagerRebuffering = false
        addonManager.nativePlayerWillPlay()
    }

    fun addonManagerStopWaitingForUserInput() {
        addonManager.userInputWaitEnded()
    }

    fun addonManagerWaitingForUserInput() {
        addonManager.userInputWaitStarted()
    }

    fun initPeriodicBookmarkingIfNeeded() {
        initPeriodicBookmarkingLambda.invoke()
    }

    /**
     * Logs the session Started event to the startup timer, which adds no addon milestone, then
     * activates the stored initial state.
     */
    fun initialState() {
        startupMilestone(Event.Session(SessionEventType.Started))
        transitionTo(initialState)
    }

    /**
     * The listener callback goes through threadScope.runInForeground and is skipped if there is no
     * listener. The entering actions run directly on the calling thread.
     */
    fun notify(status: SessionStatus, payload: Any? = null) {
        threadScope.runInForeground {
            sessionListener?.sessionStatusChanged(status)
        }
        executeEnteringActions(status, payload)
    }

    fun notifyErrorToSessionListener(error: SessionError) {
        threadScope.runInForeground {
            sessionListener?.onError(error)
        }
    }

    /**
     * Both bookmark methods call the same lambda; only hasErrored differs, false here and true in
     * setErrorBookmark.
     */
    fun setEndOfStreamBookmark() {
        setEndOfStreamBookmarkLambda.invoke(false)
    }

    fun setErrorBookmark() {
        setEndOfStreamBookmarkLambda.invoke(true)
    }

    fun setMidstreamBookmark() {
        setMidstreamBookmarkLambda.invoke()
    }

    /**
     * Does nothing when no buffering timer was supplied; stopTimer is the same.
     */
    fun startTimer() {
        bufferingTimer?.start(bufferingTimerListener)
    }

    /**
     * Every event is logged to the startup timer first, then mapped to at most one addon
     * milestone: Freewheel Responded gives Ads, PEI Created gives Player, DRM Responded gives DRM
     * and OVP Responded gives PlayoutRequest. Any other event maps to null, and the safe call then
     * skips onStartupMilestone. For example, Event.OVP(Requesting) is logged but sends nothing.
     */
    fun startupMilestone(event: Event) {
        vstTimer.log(event)
        when(event) {
            is Event.Addon -> null
            is Event.Freewheel -> {
                if (RequestEventType.Responded == event.freewheelRequest) {
                    StartupMilestone.Ads()
                } else {
                    null
                }
            }

            is Event.PEI -> {
                if (PlayerEngineEventType.Created == event.playerEngineEventType) {
                    StartupMilestone.Player()
                } else {
                    null
                }
            }

            is Event.Session -> {
                if (SessionEventType.Playing == event.sessionEvent) {
                    // Playing flushes the timer, which then sends the startup totals to the addon
                    // manager. It adds no milestone.
                    vstTimer.flush(DispatchLambda(this@StateMachine))
                }
                null
            }

            is Event.DRM -> {
                if (RequestEventType.Responded == event.drmStatus) {
                    StartupMilestone.DRM()
                } else {
                    null
                }
            }

            is Event.OVP -> {
                if (RequestEventType.Responded == event.ovpRequest) {
                    StartupMilestone.PlayoutRequest()
                } else {
                    null
                }
            }

            is Event.VAC -> null
            is Event.Monitoring -> null
        }?.let {
            addonManager.onStartupMilestone(it)
        }
    }

    fun stopTimer() {
        bufferingTimer?.stop()
    }

    fun timelineCurrentPosition(): Int {
        return timelineCurrentPositionLambda.invoke()
    }

    /**
     * The field is assigned before becomeActive, so inside becomeActive currentState already
     * refers to the new state. If becomeActive itself transitions, the later state is the one that
     * stays.
     */
    fun transitionTo(newState: State) {
        currentState = newState
        currentState.becomeActive()
    }
}
