/*
 * Builds the list of DASH segments that the shared segment downloader base class fetches into, or
 * removes from, the cache. getSegments walks every period and adaptation set. For each
 * representation it finds a segment index, either the representation's own or a chunk index loaded
 * through the data source. It then adds the initialization and index segments without a time
 * check. Media segments go through addSegmentIfInRange, bounded by the window from
 * obtainCacheStartUs and obtainCacheEndUs.
 */
package com.comcast.helio.source.dash

import androidx.media3.common.MediaItem
import androidx.media3.common.util.RunnableFutureTask
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.DashSegmentIndex
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.DashWrappingSegmentIndex
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.offline.DownloadException
import androidx.media3.exoplayer.offline.SegmentDownloader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.ChunkIndex

import com.comcast.helio.offline.HelioSegmentDownloader
import com.google.common.collect.ImmutableList

import java.io.IOException
import java.util.concurrent.Executor

/**
 * A downloader for DASH streams.
 */
class DashSegmentDownloader(
    mediaItem: MediaItem,
    manifestParser: ParsingLoadable.Parser<DashManifest>,
    cacheDataSourceFactory: CacheDataSource.Factory,
    executor: Executor,
    bookmarkMs: Long = 0,
    preBookmarkPaddingMs: Long,
    prefetchCacheDurationMs: Long
) : HelioSegmentDownloader<DashManifest>(
    mediaItem,
    manifestParser,
    cacheDataSourceFactory,
    executor,
    bookmarkMs,
    preBookmarkPaddingMs,
    prefetchCacheDurationMs
) {

    /**
     * With removing set, representations whose index cannot be loaded are skipped rather than
     * failing the whole list.
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun getSegments(
        dataSource: DataSource,
        manifest: DashManifest,
        removing: Boolean
    ): List<SegmentDownloader.Segment> = mutableListOf<SegmentDownloader.Segment>().apply {
        for (periodIndex in 0 until manifest.periodCount) {
            val period: Period = manifest.getPeriod(periodIndex)
            // Segment times from the index are relative to the period, so the period start is
            // turned into microseconds to make them absolute.
            val startUs: Long = Util.msToUs(period.startMs)
            // This duration limits how many segments the index reports for this period.
            val periodDurationUs: Long = manifest.getPeriodDurationUs(periodIndex)
            for (adaptationSet in period.adaptationSets) {
                addSegmentsForAdaptationSet(
                    dataSource, adaptationSet, startUs, periodDurationUs, removing, this
                )
            }
        }
    }

    @Throws(IOException::class, InterruptedException::class)
    private fun addSegmentsForAdaptationSet(
        dataSource: DataSource,
        adaptationSet: AdaptationSet,
        periodStartUs: Long,
        periodDurationUs: Long,
        removing: Boolean,
        out: MutableList<SegmentDownloader.Segment>
    ) {
        // The window is read once per adaptation set and used for all of its representations.
        val downloadCacheStartUs: Long = obtainCacheStartUs()
        val downloadCacheEndUs: Long = obtainCacheEndUs()

        for (representation in adaptationSet.representations) {
            val segmentIndex: DashSegmentIndex = try {
                (getSegmentIndex(
                    dataSource, adaptationSet.type, representation, removing
                )
                    ?: throw DownloadException("Missing segment index"))
            } catch (e: IOException) {
                // DownloadException is an IOException, so the "Missing segment index" thrown above
                // is also caught here; when downloading, it ends the whole call.
                if (removing) {
                    continue // Keep on trying to remove the remaining content.
                }
                throw e
            }

            val segmentCount = segmentIndex.getSegmentCount(periodDurationUs)
            // An unbounded index cannot be listed segment by segment, and this throw is outside
            // the try, so it fails even when removing.
            if (segmentCount == DashSegmentIndex.INDEX_UNBOUNDED.toLong()) {
                throw DownloadException("Unbounded segment index")
            }

            val baseUrl = representation.baseUrls.firstUrlOrEmpty()

            representation.initializationUri?.let { addSegment(periodStartUs, baseUrl, it, out) }

            representation.indexUri?.let { addSegment(periodStartUs, baseUrl, it, out) }

            val firstSegmentNum = segmentIndex.firstSegmentNum
            // For example, firstSegmentNum 1 and segmentCount 5 give segments 1 through 5. A count
            // of 0 makes lastSegmentNum smaller than firstSegmentNum, so the loop adds nothing.
            val lastSegmentNum = (firstSegmentNum + segmentCount - 1)

            for (j in firstSegmentNum..lastSegmentNum) {
                // Example: a period start of 10,000,000 µs and a segment time of 2,000,000 µs give
                // an absolute start of 12,000,000 µs.
                val startTimeUs: Long = periodStartUs + segmentIndex.getTimeUs(j)
                val rangedUri = segmentIndex.getSegmentUrl(j)
                addSegmentIfInRange(
                    startTimeUs,
                    baseUrl,
                    rangedUri,
                    out,
                    downloadCacheStartUs,
                    downloadCacheEndUs
                )
            }
        }
    }

    /**
     * Both a null list and an empty list give the empty string.
     */
    private fun ImmutableList<BaseUrl>?.firstUrlOrEmpty(): String = this?.firstOrNull()?.url ?: ""

    @Throws(IOException::class, InterruptedException::class)
    private fun getSegmentIndex(
        dataSource: DataSource,
        trackType: Int,
        representation: Representation,
        removing: Boolean
    ): DashSegmentIndex? {
        // The representation's own index is used first, so no chunk index has to be loaded.
        representation.index?.let {
            return it
        }

        // Loads the chunk index when the representation carries no segment index of its own.
        // Media3's execute takes a task of a non-null result, so a missing chunk index is reported
        // as "Missing segment index" from the task itself, as the caller reports a null index.
        val task = object : RunnableFutureTask<ChunkIndex, IOException>() {
            override fun doWork(): ChunkIndex =
                DashUtil.loadChunkIndex(dataSource, trackType, representation)
                    ?: throw DownloadException("Missing segment index")
        }

        // The chunk index is wrapped with the representation's presentation time offset so it can
        // be read as a DashSegmentIndex.
        return execute(task, removing).let {
            DashWrappingSegmentIndex(it, representation.presentationTimeOffsetUs)
        }
    }
}
