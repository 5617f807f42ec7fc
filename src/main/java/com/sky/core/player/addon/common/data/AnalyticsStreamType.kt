/*
 * Maps a playback type and an optional asset sub-type to the stream label reported to analytics,
 * which each constant carries as its raw string.
 */
package com.sky.core.player.addon.common.data

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType

enum class AnalyticsStreamType(val raw: String) {
    Vod("vod"),
    Live("live"),
    Linear("linear"),
    ExclusiveChannel("exclusiveChannel"),
    FullEpisodePlayer("fullEpisodePlayer"),
    Movie("movie"),
    ShortForm("shortform"),
    /**
     * Preview reports the raw value trailer, not preview.
     */
    Preview("trailer"),
    FullEventReplay("fullEventReplay");

    companion object {
        /**
         * The sub-type matters only for VOD and linear playback: Vod with SubType.Movie gives
         * Movie, Vod with null gives Vod, and Linear with ExclusiveChannel gives ExclusiveChannel.
         */
        fun fromPlaybackAndSubType(
            playbackType: CommonPlaybackType,
            subType: AssetMetadata.SubType?
        ): AnalyticsStreamType {
            // There is no else branch, so each new CommonPlaybackType must be handled here for
            // this to compile.
            return when (playbackType) {
                CommonPlaybackType.Vod, CommonPlaybackType.VodStb -> when (subType) {
                    AssetMetadata.SubType.Movie -> Movie
                    AssetMetadata.SubType.FullEpisodePlayer -> FullEpisodePlayer
                    else -> Vod
                }
                CommonPlaybackType.Preview -> Preview
                // Set-top live playback reports as Linear, not Live; only SingleLiveEvent gives
                // Live.
                CommonPlaybackType.Linear, CommonPlaybackType.LiveStb -> when (subType) {
                    AssetMetadata.SubType.ExclusiveChannel -> ExclusiveChannel
                    else -> Linear
                }
                CommonPlaybackType.Clip -> ShortForm
                CommonPlaybackType.SingleLiveEvent -> Live
                CommonPlaybackType.FullEventReplay -> FullEventReplay
                // Downloads report as plain Vod whatever their sub-type.
                CommonPlaybackType.Download -> Vod
            }
        }
    }
}
