package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

/**
 * A custom continuation required for launching the [SessionAdManagerImpl.obtainAdBreakData] method,
 * keeping the manager, the playout response and the callback while it is suspended.
 */
internal class AdBreakDataContinuation(
    private val manager: SessionAdManagerImpl
) {
    var savedManager: SessionAdManagerImpl? = null
    var response: PlayoutResponse? = null
    var callback: (() -> Unit)? = null

    private var result: Any? = null
    private var state = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit, leaving state negative with its lower bits kept.
        state = state or Integer.MIN_VALUE
        // Re-entered with null and false arguments; the saved response and callback are not passed
        // in by this call.
        return manager.obtainAdBreakData(
            null,
            false,
            null
        )
    }
}
