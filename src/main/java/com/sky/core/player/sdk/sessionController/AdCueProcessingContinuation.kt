/*
 * Keeps state while SessionAdManagerImpl.processAdCue is suspended; resuming stores the result,
 * flags the state and re-enters processAdCue with null arguments.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import java.util.ArrayList

/**
 * A continuation used while [SessionAdManagerImpl.processAdCue] processes the [AdCue]
 * information provided from the player.
 */
internal class AdCueProcessingContinuation(
    private val manager2: SessionAdManagerImpl
) {
    var manager: SessionAdManagerImpl? = null
    var cue: AdCue? = null
    var breakList: List<Any?>? = null
    var adBreaks: ArrayList<Any?>? = null

    private var result: Any? = null
    private var state = 0

    suspend fun invokeSuspend(result: Any?) : Any? {
        this.result = result
        // The or sets only the sign bit, so lower state bits survive and repeated resumes change
        // nothing.
        state = state or Integer.MIN_VALUE
        return manager2.processAdCue(
            null,
            null
        )
    }
}
