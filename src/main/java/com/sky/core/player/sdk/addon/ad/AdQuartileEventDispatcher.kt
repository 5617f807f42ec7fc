package com.sky.core.player.sdk.addon.ad

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.Quartile

/**
 * Represents a class for enforcing Ad quartile tracking events to only be sent a single = specific point in an Ad
 * playback within a series of criteria
 */
class AdQuartileEventDispatcher(val duration: Long) {

    private var previousQuartile: Quartile = Quartile.UNKNOWN
    private var currentQuartile: Quartile = Quartile.UNKNOWN

    /**
     * Defines the logic for determining the view completion point for a given [adPositionMs]
     */
    private fun getQuartileFor(adPositionMs: Long): Quartile {
        // Fraction of the ad played; a zero duration gives NaN or infinity, which falls to
        // UNKNOWN.
        val progress = adPositionMs.toDouble() / duration
        return when {
            // Ranges share their ends and the first match wins, so 15000 of 30000 ms (0.5) is
            // FIRST_QUARTILE.
            progress in 0.25..0.50 -> Quartile.FIRST_QUARTILE
            progress in 0.50..0.75 -> Quartile.MID_POINT
            progress in 0.75..1.00 -> Quartile.THIRD_QUARTILE
            else -> Quartile.UNKNOWN
        }
    }

    fun dispatchCompletionEvent(
        callback: (Quartile, AdData, AdBreakData) -> Unit,
        adData: AdData,
        adBreak: AdBreakData
    ) {
        callback.invoke(Quartile.VIEWED_TO_COMPLETION, adData, adBreak)
    }

    /**
     * Will dispatch a quartile event callback only if the [currentQuartile] has changed since the last callback
     */
    fun dispatchEventOnce(
        adPosition: Long,
        callback: (Quartile, AdData, AdBreakData) -> Unit,
        adData: AdData,
        adBreak: AdBreakData
    ) {
        previousQuartile = currentQuartile
        currentQuartile = getQuartileFor(adPosition)

        // Any change fires, including a change back to UNKNOWN, e.g. before 25% or past the end.
        if (currentQuartile != previousQuartile) {
            callback.invoke(currentQuartile, adData, adBreak)
        }
    }
}
