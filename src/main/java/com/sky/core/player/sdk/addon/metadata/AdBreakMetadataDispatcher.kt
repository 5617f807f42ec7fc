package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.ads.AdBreakData

/**
 * Contains all metadata dispatchers that have AdBreak data
 * and pass through it to the adapter.
 */
class AdBreakMetadataDispatcher(
    val adBreak: AdBreakData,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Variant 0 ends the break. Any other value starts it, so an unknown variant is reported
        // as a start with the same adBreak.
        return when (variant) {
            onAdBreakEnded -> adapter.onAdBreakEnded(
                metadata,
                adBreak,
            )
            else -> adapter.onAdBreakStarted(
                metadata,
                adBreak,
            )
        }
    }

    companion object {
        val onAdBreakEnded = 0
    }
}
