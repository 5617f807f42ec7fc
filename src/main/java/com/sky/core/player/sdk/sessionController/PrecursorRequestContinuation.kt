package com.sky.core.player.sdk.sessionController

/**
 * Continuation state kept while [SessionPrecursorImpl.requestPrecursorResponse] is suspended.
 *
 * Resuming marks the state and re-enters the request.
 */
internal class PrecursorRequestContinuation(
    private val precursor: SessionPrecursorImpl
) {
    private var result: Any? = null
    private var state = 0
    var savedPrecursor: SessionPrecursorImpl? = null
    var requestParams: OVPRequestParams? = null
    var isForced: Boolean = false

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit makes state negative while keeping its lower bits.
        state = state or Integer.MIN_VALUE
        // Every argument is null or false, so nothing from this call is passed into the re-entered
        // request.
        return precursor.requestPrecursorResponse(
            null,
            null,
            null,
            false,
            false,
            false,
            false
        )
    }
}
