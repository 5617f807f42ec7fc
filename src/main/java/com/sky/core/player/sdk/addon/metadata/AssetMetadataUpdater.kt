/*
 * Applies the stored asset metadata to an adapter: operation 0 calls sessionWillStart, any other
 * value calls updateAssetMetadata, and the adapter's result is returned.
 */
package com.sky.core.player.sdk.addon.metadata

import com.sky.core.player.addon.common.metadata.AssetMetadata

class AssetMetadataUpdater(
    val metadata: AssetMetadata,
    val operation: Int
) : Function2<AddonMetadataAdapter<Any>, Any, Any> {
    override fun invoke(adapter: AddonMetadataAdapter<Any>, value: Any): Any {
        return when (operation) {
            0 -> adapter.sessionWillStart(value, metadata)
            else -> adapter.updateAssetMetadata(value, metadata)
        }
    }
}
