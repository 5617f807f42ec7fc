package com.sky.core.player.sdk.sessionController

import java.util.ArrayList

/**
 * A custom continuation used while getting the CSAI (client-side ad insertion) ad break
 * information from the SCTE35 markers of the player.
 */
internal class Scte35AdsContinuation(
    private val manager: SessionAdManagerImpl
) {
    var savedManager: SessionAdManagerImpl? = null
    var savedPair: Pair<*, *>? = null
    var adBreaks: ArrayList<Any?>? = null
    var adCues: ArrayList<Any?>? = null
    var resultList: ArrayList<Any?>? = null

    private var result: Any? = null
    private var state = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit, leaving state negative with its lower bits kept.
        state = state or Integer.MIN_VALUE
        // Re-entered with null and false arguments, so none of the fields above are passed in by
        // this call.
        return manager.getCSAIAdsFromScte35(null, false, null)
    }
}
