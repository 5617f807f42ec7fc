/*
 * Builds the content stream metadata map from CommonData each time it is invoked. The live flag,
 * player name, viewer id, out-of-home marker, NA connection type and asset name are always set.
 * The URL, duration, prefetch stage, CDN name and offline flag go through the putUnlessNull and
 * putIfTrue helpers.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.conviva.metadata.Constants
import com.sky.core.player.sdk.addon.conviva.putIfTrue
import com.sky.core.player.sdk.addon.conviva.putUnlessNull

internal class StreamMetadataBuilder(
    private val commonData: CommonConvivaMetadataAdapter.CommonData
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            this.putUnlessNull(NativeConvivaKeys.STREAM_URL, commonData.contentStreamUrl)
            this[NativeConvivaKeys.IS_LIVE] = commonData.isLive
            this.putIfTrue(NativeConvivaKeys.IS_OFFLINE_PLAYBACK, commonData.isOfflinePayback)
            this[NativeConvivaKeys.PLAYER_NAME] = commonData.playerName
            this[NativeConvivaKeys.VIEWER_ID] = commonData.viewerId
            this.putUnlessNull(NativeConvivaKeys.DURATION, commonData.assetDurationInSeconds)
            this[Constants.OUT_OF_HOME] = Constants.OUT_OF_HOME_VALUE
            // Always NA here; no connection information is read from CommonData.
            this[NativeConvivaKeys.INITIAL_CONNECTION_TYPE] = Constants.NOT_APPLICABLE
            this[NativeConvivaKeys.CONTENT_ASSET_NAME] = commonData.contentAssetName
            // Reports the raw form of prefetchStage rather than the stage object itself.
            this.putUnlessNull(NativeConvivaKeys.PREFETCH, commonData.prefetchStage.raw)
            this.putUnlessNull(NativeConvivaKeys.DEFAULT_RESOURCE, commonData.defaultCdnName)
        }
    }
}
