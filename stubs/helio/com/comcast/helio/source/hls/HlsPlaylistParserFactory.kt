// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source.hls

import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistParserFactory
import com.comcast.helio.subscription.EventSubscriptionManager

/**
 * The player's HLS playlist parsers: Media3's own. The subscription manager (which the DASH parser
 * tells of manifest events) is kept for the same call form; HLS playlists report nothing to it here.
 */
class HlsPlaylistParserFactory(
    @Suppress("unused") private val eventSubscriptionManager: EventSubscriptionManager?,
) : androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory by DefaultHlsPlaylistParserFactory()
