/*
 * Bundles ad breaks and non-linear ads into one value.
 */
package com.sky.core.player.addon.common.ads

data class AdBreakDataHolder(
    val adBreaks: List<AdBreakData>,
    val nonLinearAds: List<NonLinearAdData>
) {
    companion object {
        fun empty() = AdBreakDataHolder(emptyList(), emptyList())
    }

    /**
     * True only when both lists are empty; one non-empty list makes it false.
     */
    fun isEmpty() = adBreaks.isEmpty() && nonLinearAds.isEmpty()
}
