/*
 * Holds one metadata value and, when run, passes it to the controller's addon manager as an asset
 * metadata update.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.metadata.AssetMetadata

internal class AssetMetadataUpdater(
    private val controller: SessionControllerImpl,
    private val metadata: AssetMetadata,
) {
    fun run() {
        controller.addonManager.updateAssetMetadata(metadata)
    }
}
