/*
 * Derives a content type label from the playback type, using asset metadata only for on-demand and
 * downloaded playback to tell episodes from movies.
 */
package com.sky.core.player.sdk.addon.mParticle

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlaybackType

enum class ContentType(val value: String) {
    Live("live"),
    ExclusiveChannel("exclusiveChannel"),
    FullEventReplay("fullEventReplay"),
    ShortForm("shortForm"),
    Trailer("trailer"),
    Episode("episode"),
    Movie("movie");

    companion object {
        /**
         * Both arguments may be null, and a null playbackType falls to the else branch and returns
         * null.
         */
        fun fromPlaybackTypeAndAssetMetadata(playbackType: CommonPlaybackType?, assetMetadata: AssetMetadata?): ContentType? {
            return when (playbackType) {
                // Linear maps to ExclusiveChannel here whatever the asset, while
                // MPStreamType.getStreamType reports Linear unless the subtype says
                // ExclusiveChannel.
                CommonPlaybackType.Linear               -> ExclusiveChannel
                CommonPlaybackType.SingleLiveEvent      -> Live
                CommonPlaybackType.FullEventReplay      -> FullEventReplay
                CommonPlaybackType.Clip                 -> ShortForm
                CommonPlaybackType.Preview              -> Trailer
                CommonPlaybackType.Vod, CommonPlaybackType.Download  -> {
                    // For example, Vod with an episodeId gives Episode, while null metadata, null
                    // seriesMetadata or a null episodeId all give Movie.
                    if (assetMetadata?.seriesMetadata?.episodeId != null) Episode else Movie
                }

                else                                    -> null
            }
        }
    }
}
