/*
 * Outcome given to the OVP response callback: a processed playout, a PIN prompt with attempt
 * count, or a failure.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.PinOvpError

sealed class SessionContentResponse {
    class Success(val playoutResponse : PlayoutResponse) : SessionContentResponse()
    class WaitingForPin(val error : PinOvpError, val pinAttempts : Int) : SessionContentResponse()
    class Error(val error : Exception): SessionContentResponse()
}
