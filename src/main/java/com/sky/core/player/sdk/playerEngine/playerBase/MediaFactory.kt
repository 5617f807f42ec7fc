/*
 * Turns a playout response into a playable Media. Downloaded assets become offline media over the
 * download cache, using the stream keys stored with the download. Prefetched assets become local
 * media over the prefetch cache. All other assets become URL media chosen by the asset's
 * transport. fromPlayoutResponse records the response and its backup CDN endpoints. Later
 * getMediaFromAvailableCdn calls reuse that recorded response and take the backup CDNs one at a
 * time, so fromPlayoutResponse must run first.
 */
package com.sky.core.player.sdk.playerEngine.playerBase

import androidx.media3.common.StreamKey
import androidx.media3.datasource.cache.CacheDataSource
import com.comcast.helio.player.media.Media
import com.comcast.helio.source.dash.DashLocalMedia
import com.comcast.helio.source.dash.DashUrlMedia
import com.comcast.helio.source.hls.HlsLocalMedia
import com.comcast.helio.source.hls.HlsUrlMedia
import com.comcast.helio.source.local.LocalMedia
import com.comcast.helio.source.offline.OfflineMedia
import com.comcast.helio.source.progressive.ProgressiveUrlMedia
import com.comcast.helio.source.smoothstreaming.SsLocalMedia
import com.comcast.helio.source.smoothstreaming.SsUrlMedia
import com.sky.core.player.sdk.common.ovp.DownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse

internal class MediaFactory(
    private val downloadCache: CacheDataSource.Factory,
    private val prefetchCache: CacheDataSource.Factory
) {
    /**
     * Backup CDNs still to try, lowest priority value first. fromPlayoutResponse refills it and
     * getMediaFromAvailableCdn removes one entry per call.
     */
    private val availableCdnUrls: MutableList<OVP.Cdn> = mutableListOf()
    /**
     * While this is null, assetType is not Download and the transport is null, so
     * getMediaFromPlayoutResponse always ends in the IllegalArgumentException.
     */
    private var currentPlayoutResponse: PlayoutResponse? = null

    private fun getLocalMedia(
        cache: CacheDataSource.Factory,
        response: PlayoutResponse,
        url: String,
        preFetchingStreamKeys: List<StreamKey>
    ): LocalMedia {
        // Only the three adaptive transports have a cached form here, so MP4, PDL or a missing
        // format throws.
        return when (response.asset?.format?.transport) {
            "HLS" -> HlsLocalMedia(cache, preFetchingStreamKeys, url)
            "HSS" -> SsLocalMedia(cache, preFetchingStreamKeys, url)
            "DASH" -> DashLocalMedia(cache, preFetchingStreamKeys, url)
            else -> {
                throw IllegalArgumentException("No transport specified for asset $response")
            }
        }
    }

    private fun getMediaFromPlayoutResponse(url: String): Media {
        // The response is cast to DownloadResponse to reach offlineData. For example,
        // "0.1.2,0.2.0" gives StreamKey(0,1,2) and StreamKey(0,2,0), and a missing entry gives no
        // keys. An entry with fewer than three numeric parts throws while being parsed.
        return if (currentPlayoutResponse?.assetType == PlaybackType.Download) {
            OfflineMedia(
                getLocalMedia(
                    downloadCache,
                    (currentPlayoutResponse as DownloadResponse),
                    url,
                    // stream keys are stored as "period.group.track" entries separated by commas
                    (currentPlayoutResponse as DownloadResponse).offlineData?.get("stream-keys")?.split(
                        ","
                    )?.map {
                        with(it.split(".")) {
                            StreamKey(this[0].toInt(), this[1].toInt(), this[2].toInt())
                        }
                    }?.toList() ?: emptyList()
                )
            )
        } else {
            // Streamed playback also accepts the progressive MP4 and PDL transports, which both
            // map to ProgressiveUrlMedia.
            when (currentPlayoutResponse?.asset?.format?.transport) {
                "HLS" -> HlsUrlMedia(url)
                "HSS" -> SsUrlMedia(url)
                "DASH" -> DashUrlMedia(url)
                "MP4" -> ProgressiveUrlMedia(url)
                "PDL" -> ProgressiveUrlMedia(url)
                else -> {
                    throw IllegalArgumentException("No transport specified for asset $currentPlayoutResponse")
                }
            }
        }
    }

    fun fromPlayoutResponse(response: PlayoutResponse): Media {
        currentPlayoutResponse = response

        // The first endpoint is dropped and the rest are sorted by ascending priority; for
        // example, priorities [5, 3, 1] leave [1, 3]. When the asset or its endpoints are null,
        // the list is not touched and keeps the previous response's CDNs.
        response.asset?.endpoints?.drop(1)?.sortedBy { it.priority }?.let {
            availableCdnUrls.clear()
            availableCdnUrls.addAll(it)
        }

        return getMediaFromPlayoutResponse(response.session.streamUrl)
    }

    /**
     * The response is not recorded here, so this call does not change what
     * getMediaFromAvailableCdn later builds or offers.
     */
    fun fromPrefetchCache(
        response: PlayoutResponse,
        streamUrl: String,
        prefetchingStreamKeys: List<StreamKey> = listOf()
    ): Media {
        return getLocalMedia(prefetchCache, response, streamUrl, prefetchingStreamKeys)
    }

    /**
     * Returns a list of the playout CDN urls.
     */
    fun getAvailableCdnUrls(): List<OVP.Cdn> = availableCdnUrls.toList()

    /**
     * Each call consumes one CDN and builds its media with the transport of the last recorded
     * response. It returns the CDN name with that media, or null once the list is empty.
     */
    fun getMediaFromAvailableCdn(): Pair<String, Media>? {
        val cdn = availableCdnUrls.removeFirstOrNull()
        return cdn?.let { Pair(it.name, getMediaFromPlayoutResponse(it.url)) }
    }

    fun hasAvailableCdns(): Boolean = availableCdnUrls.isNotEmpty()
}
