// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.offline.Downloader
import androidx.media3.exoplayer.offline.FilterableManifest
import androidx.media3.exoplayer.offline.SegmentDownloader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import java.util.concurrent.Executor

/**
 * Caches the segments of a stream that start inside a window around a bookmark: from
 * [preBookmarkPaddingMs] before [bookmarkMs] to [prefetchCacheDurationMs] after it. Media3's
 * [SegmentDownloader] loads the manifest, downloads, cancels and removes; the subclass lists the
 * segments of its stream type.
 */
abstract class HelioSegmentDownloader<M : FilterableManifest<M>>(
    mediaItem: MediaItem,
    manifestParser: ParsingLoadable.Parser<M>,
    cacheDataSourceFactory: CacheDataSource.Factory,
    executor: Executor,
    bookmarkMs: Long,
    preBookmarkPaddingMs: Long,
    prefetchCacheDurationMs: Long,
) : SegmentDownloader<M>(
    mediaItem,
    manifestParser,
    cacheDataSourceFactory,
    executor,
    DEFAULT_MAX_MERGED_SEGMENT_START_TIME_DIFF_MS,
    Util.msToUs(maxOf(0L, bookmarkMs - preBookmarkPaddingMs)),
    Util.msToUs(bookmarkMs - maxOf(0L, bookmarkMs - preBookmarkPaddingMs) + prefetchCacheDurationMs),
) {

    /** Start of the window, in microseconds of the stream. */
    protected fun obtainCacheStartUs(): Long = startPositionUs

    /** End of the window, in microseconds of the stream. */
    protected fun obtainCacheEndUs(): Long = startPositionUs + durationUs

    fun downloadCache(progressListener: Downloader.ProgressListener?) = download(progressListener)

    fun removeCache() = remove()

    protected fun addSegment(startTimeUs: Long, baseUrl: String, rangedUri: RangedUri, out: MutableList<Segment>) {
        out += Segment(
            startTimeUs,
            DataSpec.Builder().setUri(rangedUri.resolveUri(baseUrl)).setPosition(rangedUri.start).setLength(rangedUri.length).build(),
        )
    }

    /** Adds the segment when it starts inside the window. */
    protected fun addSegmentIfInRange(
        startTimeUs: Long,
        baseUrl: String,
        rangedUri: RangedUri,
        out: MutableList<Segment>,
        cacheStartUs: Long,
        cacheEndUs: Long,
    ) {
        if (startTimeUs in cacheStartUs..cacheEndUs) addSegment(startTimeUs, baseUrl, rangedUri, out)
    }
}
