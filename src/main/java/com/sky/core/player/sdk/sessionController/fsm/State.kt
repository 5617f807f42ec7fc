package com.sky.core.player.sdk.sessionController.fsm

import com.sky.core.player.sdk.exception.SessionError
import com.sky.core.player.sdk.logging.CvsdkLog

/**
 * A state of the session's state machine. Each event a state does not handle is not a valid
 * transition from it: the default logs an [IllegalStateTransitionException] and stays put.
 */
interface State {
    fun becomeActive() {}

    fun name(): String = javaClass.simpleName

    fun logException(e: IllegalStateTransitionException?) {
        CvsdkLog(StateMachine.LOG_TAG).w(e) { e?.message ?: name() }
    }

    private fun invalid(event: String) = logException(IllegalStateTransitionException(name(), event))

    fun playbackPosition(): Int? = null

    fun addonManagerInit() = invalid("addonManagerInit")
    fun makingPlayoutRequest() = invalid("makingPlayoutRequest")
    fun fetchingAds() = invalid("fetchingAds")
    fun activatingDRM() = invalid("activatingDRM")
    fun waitingForUserInput() = invalid("waitingForUserInput")
    fun playerInitializing() = invalid("playerInitializing")
    fun playerLoading() = invalid("playerLoading")
    fun playerPlaying() = invalid("playerPlaying")
    fun playerPaused() = invalid("playerPaused")
    fun playerSeeking() = invalid("playerSeeking")
    fun playerRebuffering() = invalid("playerRebuffering")
    fun playerRetrying() = invalid("playerRetrying")
    fun playerFinished() = invalid("playerFinished")
    fun playerStopped() = invalid("playerStopped")
    fun playerErrored(playerError: SessionError) = invalid("playerErrored")
    fun playerExternalDisplayPresent(playerError: SessionError) = invalid("playerExternalDisplayPresent")
}
