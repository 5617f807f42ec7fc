package com.sky.core.player.sdk.sessionController

/**
 * A custom continuation required for launching the [SessionPrecursorImpl.startAddonManagerForAnalytics]
 * method whilst storing the [SessionPrecursorImpl] that will be used and referenced later.
 */
internal class AddonManagerAnalyticsContinuation(private val precursor: SessionPrecursorImpl) {

    private var result: Any? = null
    private var state = 0
    var savedPrecursor: SessionPrecursorImpl? = null

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit, leaving state negative with its lower bits unchanged.
        state = state or Integer.MIN_VALUE
        // The stored result is not passed on; the method is re-entered without arguments.
        return precursor.startAddonManagerForAnalytics()
    }
}
