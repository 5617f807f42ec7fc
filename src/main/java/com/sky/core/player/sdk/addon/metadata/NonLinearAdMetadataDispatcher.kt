package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.ads.NonLinearAdData

/**
 * Contains all metadata dispatchers that take a [NonLinearAdData] as a parameter
 * and pass through it to the adapter.
 */
class NonLinearAdMetadataDispatcher(
    val nonLinearAd: NonLinearAdData,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // 0 ends and 1 shows the ad; every other value, such as 2, starts it. The same nonLinearAd
        // goes to each call.
        return when (variant) {
            onNonLinearAdEnded -> adapter.onNonLinearAdEnded(
                metadata,
                nonLinearAd,
            )
            onNonLinearAdShown -> adapter.onNonLinearAdShown(
                metadata,
                nonLinearAd,
            )
            else -> adapter.onNonLinearAdStarted(
                metadata,
                nonLinearAd,
            )
        }
    }

    companion object {
        val onNonLinearAdEnded = 0
        val onNonLinearAdShown = 1
    }
}
