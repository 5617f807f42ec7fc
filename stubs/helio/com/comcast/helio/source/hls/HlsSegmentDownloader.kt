// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source.hls

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UriUtil
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.offline.SegmentDownloader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.comcast.helio.offline.HelioSegmentDownloader
import java.io.IOException
import java.util.concurrent.Executor

/**
 * A downloader for HLS streams: the segments (with their initialization segments) of each media
 * playlist that start inside the cache window.
 */
class HlsSegmentDownloader(
    mediaItem: MediaItem,
    playlistParser: ParsingLoadable.Parser<HlsPlaylist>,
    cacheDataSourceFactory: CacheDataSource.Factory,
    executor: Executor,
    bookmarkMs: Long = 0,
    preBookmarkPaddingMs: Long,
    prefetchCacheDurationMs: Long,
) : HelioSegmentDownloader<HlsPlaylist>(
    mediaItem,
    playlistParser,
    cacheDataSourceFactory,
    executor,
    bookmarkMs,
    preBookmarkPaddingMs,
    prefetchCacheDurationMs,
) {

    @Throws(IOException::class, InterruptedException::class)
    override fun getSegments(dataSource: DataSource, manifest: HlsPlaylist, removing: Boolean): List<SegmentDownloader.Segment> {
        val playlistUrls = if (manifest is HlsMultivariantPlaylist) manifest.mediaPlaylistUrls else listOf(Uri.parse(manifest.baseUri))
        val out = mutableListOf<SegmentDownloader.Segment>()
        for (url in playlistUrls) {
            val playlist = try {
                manifest as? HlsMediaPlaylist ?: getManifest(dataSource, DataSpec(url), removing) as HlsMediaPlaylist
            } catch (e: IOException) {
                if (removing) continue // Keep on trying to remove the remaining content.
                throw e
            }
            for (segment in playlist.segments) {
                val startTimeUs = playlist.startTimeUs + segment.relativeStartTimeUs
                if (startTimeUs !in obtainCacheStartUs()..obtainCacheEndUs()) continue
                segment.initializationSegment?.let { out += segmentOf(playlist, startTimeUs, it) }
                out += segmentOf(playlist, startTimeUs, segment)
            }
        }
        return out
    }

    private fun segmentOf(playlist: HlsMediaPlaylist, startTimeUs: Long, segment: HlsMediaPlaylist.SegmentBase) =
        SegmentDownloader.Segment(
            startTimeUs,
            DataSpec(UriUtil.resolveToUri(playlist.baseUri, segment.url), segment.byteRangeOffset, segment.byteRangeLength),
        )
}
