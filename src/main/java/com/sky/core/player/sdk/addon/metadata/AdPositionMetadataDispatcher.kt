package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData

/**
 * Contains all metadata dispatchers that have [AdData], [AdBreakData]
 * and pass them plus positions information to the adapter.
 */
class AdPositionMetadataDispatcher(
    val position: Long,
    val duration: Long,
    val ad: AdData,
    val adBreak: AdBreakData,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    /**
     * Has no variant: every call reports onAdPositionUpdate. Position and duration are passed as
     * given, with no check that position lies within duration.
     */
    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        return adapter.onAdPositionUpdate(
            metadata,
            position,
            duration,
            ad,
            adBreak,
        )
    }
}
