/*
 * Passes the playout response and asset metadata, with the metadata value, to the session start or
 * retry callback selected by the variant, and returns the adapter's result.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

/**
 * Contains all session-related metadata dispatchers that have [CommonPlayoutResponseData]
 * and [AssetMetadata] and passes through it to the adapter.
 */
class SessionLifecycleMetadataDispatcher(
    val playoutResponse: CommonPlayoutResponseData,
    val assetMetadata: AssetMetadata,
    val variant: Int,
) : (AddonMetadataAdapter<Any>, Any) -> Any? {

    override fun invoke(adapter: AddonMetadataAdapter<Any>, metadata: Any): Any? {
        // Only 0 selects sessionDidRetry; 1 or any other value calls sessionDidStart, so an
        // unlisted code starts the session rather than retrying it.
        return when (variant) {
            didRetry -> adapter.sessionDidRetry(
                metadata,
                playoutResponse,
                assetMetadata,
            )
            else -> adapter.sessionDidStart(
                metadata,
                playoutResponse,
                assetMetadata,
            )
        }
    }

    companion object {
        val didRetry = 0
    }
}
