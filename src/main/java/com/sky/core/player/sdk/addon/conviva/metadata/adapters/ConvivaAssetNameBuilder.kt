/*
 * Builds the asset name as prefix-identifier-seriesinfo-name. The prefix and the identifier source
 * depend on the playback type. Because the when is used as an expression, it must cover every
 * CommonPlaybackType, so adding a type requires a branch here.
 */
package com.sky.core.player.sdk.addon.conviva.metadata.adapters

import com.sky.core.player.addon.common.playout.CommonPlaybackType

internal class ConvivaAssetNameBuilder(private val data: ConvivaNowTvMetadataAdapter.Data) :
    () -> String {

    override fun invoke(): String {
        return data.assetMetadata?.name.let { programmeName ->
            when (data.commonData.playbackType) {
                CommonPlaybackType.Linear,
                CommonPlaybackType.LiveStb -> "Live-${data.commonData.serviceKey ?: data.commonData.identifier}-$programmeName"

                CommonPlaybackType.SingleLiveEvent ->
                    "SLE-${data.commonData.contentId ?: data.commonData.identifier}-$programmeName"

                CommonPlaybackType.FullEventReplay ->
                    "FER-${data.commonData.contentId ?: data.commonData.identifier}-$programmeName"

                CommonPlaybackType.Preview ->
                    "TRAILER-${data.commonData.contentId ?: data.commonData.identifier}-${data.seriesMetadata}$programmeName"

                CommonPlaybackType.Vod,
                CommonPlaybackType.VodStb,
                CommonPlaybackType.Clip,
                CommonPlaybackType.Download ->
                    "${data.commonData.contentId ?: data.commonData.identifier}-${data.seriesMetadata}$programmeName"
            }
        }
    }
}
