package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.addon.common.ads.NonLinearAdData
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak

/**
 * A single reporting session that takes ad, quartile and live preroll callbacks and passes events
 * to its registered listeners.
 */
internal interface RalneTixAnalyticsSession :
    AdQuartileListener,
    AdListener,
    LivePrerollAdRepositoryListener {

    fun addListener(listener: RalneTixAnalyticsSessionListener)
    fun removeListener(listener: RalneTixAnalyticsSessionListener)

    /**
     * Receives the preroll breaks together with the factory for their repository.
     */
    fun onVAMLivePrerollReceived(
        livePrerollAdRepoFactory: RalneTixLivePrerollAdRepositoryFactory,
        livePreroll: List<VmapAdBreak>
    )

    fun shouldCleanUpLivePreroll(): Boolean

    /**
     * This is a suspending call, so callers must run it inside a coroutine.
     */
    suspend fun refresh()

    fun currentPositionUpdated(positionInMs: Long)

    var trackingDisabled: Boolean
    fun destroySession()

    // NON-LINEAR AD REPORTING METHODS

    /** Indicates to reporting that a non-linear ad has appeared on the screen.  */
    fun nonLinearAdShown(nonLinearAdData: NonLinearAdData)

    /** Indicates to reporting that a non-linear ad has started playing.  */
    fun nonLinearAdStarted(nonLinearAdData: NonLinearAdData)

    /** Indicates to reporting that a non-linear ad has ended.  */
    fun nonLinearAdEnded(nonLinearAdData: NonLinearAdData)
}
