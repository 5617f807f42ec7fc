package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

/**
 * A custom continuation required for launching the [PrecursorResponseDispatcherImpl.replayResponseQueue]
 * method whilst storing the [PrecursorResponseDispatcherImpl] and [PrecursorSessionResponse] that will be
 * used and referenced later.
 */
internal class ReplayResponseQueueContinuation(
    private val dispatcher: PrecursorResponseDispatcherImpl
) {
    private var result: Any? = null
    private var state = 0

    /**
     * Despite its name, this holds a dispatcher, not a precursor.
     */
    var savedPrecursor: PrecursorResponseDispatcherImpl? = null
    var savedResponse: PrecursorSessionResponse? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit, leaving state negative with its lower bits kept.
        state = state or Integer.MIN_VALUE
        // Re-entered on the dispatcher given at construction, not on savedPrecursor.
        return dispatcher.replayResponseQueue()
    }
}
