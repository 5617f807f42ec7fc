package com.sky.core.player.sdk.debug.stats

import com.sky.core.player.sdk.debug.VideoDebugEventListener

/**
 * Interface definition for a debug metrics data collector
 */
interface DataCollector<T : Data> : VideoDebugEventListener {
    /**
     * Collect the data needed for the debug metric
     */
    suspend fun collect(): T?

    /**
     * Tag of the metric covered by this collector
     */
    fun tag(): String

    /**
     * Flag indicating whether this debug metric is supported by the player implementation
     */
    val isSupported: Boolean
        get() = true
}
