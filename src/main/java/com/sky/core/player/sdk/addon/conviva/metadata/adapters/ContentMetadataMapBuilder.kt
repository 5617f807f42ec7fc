/*
 * Builds the content metadata map for a session as a callable object. It first works out
 * channelname, adsmart, source and the programme name from the asset metadata, the playout session
 * and the playback type. It then sets fixed keys over a copy of the shared content metadata, and
 * adds the optional keys last.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.addon.common.metadata.LiveMetadata
import com.sky.core.player.addon.common.metadata.VodMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys
import com.sky.core.player.sdk.addon.conviva.putUnlessNull

internal class ContentMetadataMapBuilder(private val data: ConvivaNowTvMetadataAdapter.Data) :
    () -> Map<String, Any?> {

    override fun invoke(): Map<String, Any?> {

        // VOD assets give "VOD", live assets give their channel name through orDefault, and null
        // or any other metadata gives "UNKNOWN".
        val channelName = when (data.assetMetadata) {
            is VodMetadata -> "VOD"
            is LiveMetadata -> CommonConvivaMetadataAdapter.run { data.assetMetadata.channelName.orDefault() }
            else -> "UNKNOWN"
        }

        // This is true only for an SSAIModified session; a null playout response gives false.
        val adSmart = data.playoutResponseData?.session is CommonPlayoutResponseData.Session.SSAIModified

        // Only LiveStb and VodStb map to "STB"; every other type, for example Linear, gives "OTT".
        val source = when (data.commonData.playbackType) {
            CommonPlaybackType.LiveStb,
            CommonPlaybackType.VodStb
            -> "STB"

            else -> "OTT"
        }

        // This is null for non-VOD assets, so contentname is then left unset.
        val programmeName = (data.assetMetadata as? VodMetadata)?.programmeName

        val contentMetadata = mutableMapOf<String, Any?>()

        // The shared entries go in first, so the keys assigned below win on any clash.
        contentMetadata.putAll(data.commonData.contentMetadata)
        contentMetadata[NativeConvivaKeys.ASSET_NAME] = data.assetName

        contentMetadata["appversion"] = data.commonData.applicationVersion
        contentMetadata["deviceid"] = data.drmDeviceId
        contentMetadata["channelname"] = channelName
        contentMetadata["adsmart"] = adSmart.toString()
        contentMetadata["source"] = source
        contentMetadata["assetEncInfo"] = data.commonData.encodingInfo
        // This is always "true", whatever the input.
        contentMetadata["outofhome"] = "true"

        contentMetadata.putUnlessNull("contenttype", data.genre)
        contentMetadata.putUnlessNull("eventid", data.identifier)
        // Numbers are stored as strings, for example 3 becomes "3".
        contentMetadata.putUnlessNull("season", data.seasonNumber?.toString())
        contentMetadata.putUnlessNull("episode", data.episodeNumber?.toString())
        contentMetadata.putUnlessNull("contentname", programmeName)

        // The mutable map is returned as is, with no copy, unlike the ad builder.
        return contentMetadata
    }
}
