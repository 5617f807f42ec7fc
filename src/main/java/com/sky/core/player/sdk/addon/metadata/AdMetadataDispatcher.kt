/*
 * Forwards one ad and its ad break, together with the metadata, to the adapter callback chosen by
 * an integer variant, and returns whatever that callback returns.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

/**
 * Contains all metadata dispatchers that have [AdData] and [AdBreakData]
 * and pass through it to the adapter.
 */
class AdMetadataDispatcher(
    val ad: AdData,
    val adBreak: AdBreakData,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Variant 0 ends and 1 skips; every other value, including negatives, falls through to
        // onAdStarted, so the start case has no named constant.
        return when (variant) {
            onAdEnded -> adapter.onAdEnded(
                metadata,
                ad,
                adBreak,
            )
            onAdSkipped -> adapter.onAdSkipped(
                metadata,
                ad,
                adBreak,
            )
            else -> adapter.onAdStarted(
                metadata,
                ad,
                adBreak,
            )
        }
    }

    companion object {
        val onAdEnded = 0
        val onAdSkipped = 1
    }
}
