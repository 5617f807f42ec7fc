/*
 * Closed set of addon events that can be kept and delivered again, each holding the payload it
 * needs: a started session with playout data and optional asset metadata, an advertising
 * configuration change, and an addon error raised or resolved.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData

sealed class AddonReplayableEvent {
    data class SessionDidStart(
        val playoutResponseData: CommonPlayoutResponseData,
        val assetMetadata: AssetMetadata? = null
    ) : AddonReplayableEvent()

    data class UpdateAdvertisingConfiguration(
        val strategy: AdvertisingStrategy,
        val ssaiConfiguration: SSAIConfiguration?
    ) : AddonReplayableEvent()

    /**
     * The wrapped type is fully qualified because this subclass has the same simple name.
     */
    data class AddonError(val error: com.sky.core.player.addon.common.error.AddonError) : AddonReplayableEvent()
    data class AddonErrorResolved(val error: com.sky.core.player.addon.common.error.AddonError) : AddonReplayableEvent()
}
