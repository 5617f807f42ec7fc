/*
 * Picks the stream type label from the playback type, refined by the asset subtype for Vod and
 * Linear playback. Playback types not matched, such as SingleLiveEvent and FullEventReplay, give
 * null.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType

enum class MPStreamType(val value: String) {
    Vod("vod"),
    Movie("movie"),
    FullEpisodePlayer("fullEpisodePlayer"),
    Preview("preview"),
    /**
     * This value starts with a capital letter, unlike every other entry, so any exact string
     * comparison must use "Clip".
     */
    Clip("Clip"),
    Download("download"),
    Live("live"),
    Linear("linear"),
    ExclusiveChannel("exclusiveChannel");

    companion object {
        fun getStreamType(playbackType: CommonPlaybackType, subType: AssetMetadata.SubType?): MPStreamType? {
            return when (playbackType) {
                CommonPlaybackType.Vod          ->
                    when (subType) {
                        AssetMetadata.SubType.Movie ->  Movie
                        AssetMetadata.SubType.FullEpisodePlayer -> FullEpisodePlayer
                        else -> Vod
                    }
                CommonPlaybackType.Preview -> Preview
                CommonPlaybackType.Clip -> Clip
                CommonPlaybackType.Download -> Download
                CommonPlaybackType.Linear ->
                    if (subType == AssetMetadata.SubType.ExclusiveChannel) ExclusiveChannel else Linear

                else                            -> null
            }
        }
    }
}
