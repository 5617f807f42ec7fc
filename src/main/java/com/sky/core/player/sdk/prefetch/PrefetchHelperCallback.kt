/*
 * Handles the result of preparing a download helper for a prefetch. On success, the helper's
 * tracks go to a track selector. The chosen tracks become selection overrides, and their stream
 * keys build a prefetched item that is reported at once. A DASH or HLS segment downloader is then
 * stored on the manager and run in its IO scope. The caller hears PrefetchedItemReady, then
 * Completed or Failed. A preparation error or a selection error releases the helper and reports
 * only Failed.
 */
package com.sky.core.player.sdk.prefetch

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.offline.DownloadHelper
import com.comcast.helio.offline.HelioSegmentDownloader
import com.comcast.helio.source.dash.DashSegmentDownloader
import com.comcast.helio.source.dash.HelioDashManifestParser
import com.comcast.helio.source.hls.HlsPlaylistParserFactory
import com.comcast.helio.source.hls.HlsSegmentDownloader
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.Track
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * itemId only labels the progress logger, and minBitrate and maxBitrate are passed to whichever
 * segment downloader gets built.
 */
internal class PrefetchHelperCallback(
    private val manager: PrefetchManagerImpl,
    private val itemId: String?,
    private val contentType: String,
    private val mediaItem: MediaItem,
    private val minBitrate: Long,
    private val maxBitrate: Long,
    private val callback: (PrefetchResponse) -> Unit
) : DownloadHelper.Callback {

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        helper.release()
        callback(PrefetchResponse.Failed(e))
    }



    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {

        val tracks = manager.downloadUtil.tracksFromDownloadHelper(helper, false)
        val trackSelector = PrefetchTrackSelector(
            2700000
        )
        // Everything after track selection runs inside these Completable handlers, so the helper
        // stays unreleased until selection either completes or fails.
        trackSelector.onTrackSelectionRequested(
            tracks,
            Completable(
                onComplete = { tracksOut: Set<Track> ->
                    val availableTrackGroupMap = manager.downloadUtil.generateMediaTrackMap(tracksOut)
                    manager.downloadTracker.setUpSelectionOverrides(helper, availableTrackGroupMap)
                    var segmentDownloader: HelioSegmentDownloader<*>? = null


                    val streamKeys = helper.getDownloadRequest(null).streamKeys
                    // Released here, on the thread that ran its track selection, as its track
                    // selector requires; the segment downloader needs only the stream keys.
                    helper.release()
                    val prefetchedItem = PrefetchedItemImpl(manager.contentUrl, streamKeys)
                    val newPrefetchMediaItem = mediaItem.buildUpon().setStreamKeys(streamKeys).build()
                    callback(PrefetchResponse.PrefetchedItemReady(prefetchedItem))

                    if (contentType == "dash") {
                        // Only "dash" and "hls" get a downloader. For any other contentType, null
                        // is stored on the manager, and the launched job then reports Failed
                        // through requireNotNull, after PrefetchedItemReady has already been sent.
                        segmentDownloader = DashSegmentDownloader(
                            newPrefetchMediaItem,
                            HelioDashManifestParser(null),
                            manager.cacheDataSourceFactory,
                            manager.executor,
                            minBitrate,
                            10000L,
                            maxBitrate
                        )
                    } else if (contentType == "hls") {
                        segmentDownloader = HlsSegmentDownloader(
                            newPrefetchMediaItem,
                            HlsPlaylistParserFactory(null).createPlaylistParser(),
                            manager.cacheDataSourceFactory,
                            manager.executor,
                            minBitrate,
                            10000L,
                            maxBitrate
                        )
                    }

                    manager.segmentDownloader = segmentDownloader
                    manager.prefetchJob = manager.ioScope.launch {
                        // Any throwable, including the null check below, reports Failed; the return
                        // keeps Completed from also being sent.
                        try {
                            // The downloader is read back from the manager, not from the local
                            // variable, so a value replaced or cleared on the manager before this
                            // coroutine runs is the one used.
                            requireNotNull(manager.segmentDownloader) { "SegmentDownloader cannot be null" }
                                .downloadCache(manager.PrefetchProgressLogger(itemId))
                        } catch (e: Throwable) {
                            callback(PrefetchResponse.Failed(e))
                            return@launch
                        }
                        // Completed carries the same prefetched item that PrefetchedItemReady
                        // already delivered.
                        callback(PrefetchResponse.Completed(prefetchedItem))
                    }
                },
                onError = { it: Exception ->
                    helper.release()
                    callback(PrefetchResponse.Failed(it))
                }
            )
        )
    }
}
