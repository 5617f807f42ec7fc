package com.sky.core.player.sdk.prefetch

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.sdk.common.SessionStateCode
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.PinOvpError
import com.sky.core.player.sdk.sessionController.PrecursorSessionState

/**
 * Sealed class representing responses from a Precursor Session Manager.
 */
sealed class PrecursorSessionResponse {
    /**
     * Successfully obtained the playout source.
     *
     * @param playoutResponse The response containing the playback source information.
     * @param adBreakDataHolder The ad break data for the playout.
     */
    data class Success(val playoutResponse: PlayoutResponse, val adBreakDataHolder: AdBreakDataHolder) : PrecursorSessionResponse()

    /**
     * Error occurred while obtaining the playout source.
     *
     * @param error The error that occurred.
     */
    data class Error(val error: Throwable) : PrecursorSessionResponse()

    /**
     * Session state has been updated without precursor session.
     */
    data class SessionStateCodeUpdate(val code: SessionStateCode?): PrecursorSessionResponse()

    /**
     * Session state has been updated with precursor session.
     */
    data class PrecursorSessionStateUpdate(val state: PrecursorSessionState): PrecursorSessionResponse()

    /**
     * PIN-based error occurred.
     * Indicates that the user must enter or re-enter a valid PIN to proceed.
     *
     * @param error The PIN error information.
     * @param pinAttempts The current number of PIN attempts.
     */
    data class WaitingForPin(
        val error: PinOvpError,
        val pinAttempts: Int
    ) : PrecursorSessionResponse()
}
