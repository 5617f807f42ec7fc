/*
 * Callback interface for ad events: ad break data arriving, break and ad start and end, skips,
 * position updates, insertion exceptions and errors. Each method has an empty default body, so
 * implementers override only the events they care about.
 */
package com.sky.core.player.addon.common.ads

import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.CommonPlayerError

interface AdListener {

    fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {}

    fun onAdStarted(adData: AdData, adBreak: AdBreakData) {}

    fun onAdEnded(adData: AdData, adBreak: AdBreakData) {}

    fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {}

    fun onAdBreakStarted(adBreak: AdBreakData) {}

    fun onAdBreakEnded(adBreak: AdBreakData) {}

    fun onAdPositionUpdate(
        adPosition: Long,
        adBreakPosition: Long,
        adData: AdData,
        adBreak: AdBreakData,
    ) {
    }

    fun onAdInsertionException(exception: AdInsertionException) {}

    /**
     * adData is nullable, so an error can be reported against a break with no specific ad.
     */
    fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {}

    /**
     * This callback must be implemented when advertising overlay views should be
     *  overlapped upon stream player
     */
    fun provideAdvertisingOverlayViews(): List<FriendlyObstructionView> = emptyList()
}
