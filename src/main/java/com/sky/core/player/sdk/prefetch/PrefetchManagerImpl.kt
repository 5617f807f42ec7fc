/*
 * Prefetches the start of a stream into a disk cache so playback can begin from it. start picks
 * the content URL, preferring the SSAI URL, and maps the OVP transport to a player stream type. It
 * then prepares a DownloadHelper whose PrefetchHelperCallback gets this manager, the bookmark, the
 * cache duration and the result callback. An unknown transport fails at once through the callback.
 * stop cancels whatever prefetchJob and segmentDownloader hold, releases the helper, and can clear
 * the cached spans for contentUrl. PrefetchProgressLogger throttles progress logging and forwards
 * progress to the registered listener.
 */
package com.sky.core.player.sdk.prefetch

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.Downloader
import com.comcast.helio.offline.HelioSegmentDownloader
import com.comcast.helio.source.Sources
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.downloads.DownloadTracker
import com.sky.core.player.sdk.downloads.DownloadUtil
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

class PrefetchManagerImpl(kodein: DI) : PrefetchManager {
    companion object {
        const val LOWEST_BITRATE = 2700000
    }

    private val log = getLogger()

    internal val downloadTracker: DownloadTracker by kodein.instance()

    internal val downloadUtil: DownloadUtil by kodein.instance()

    internal val cacheDataSourceFactory by kodein.instance<CacheDataSource.Factory>("prefetch_storage_cache")

    internal val cacheDirectory: File by kodein.instance("prefetch")

    internal val ioScope: CoroutineScope by kodein.instance("ASYNC_COROUTINE_SCOPE")

    internal val executor: Executor by kodein.instance("prefetch_executor")

    internal var segmentDownloader: HelioSegmentDownloader<*>? = null

    private var downloadHelper: DownloadHelper? = null

    internal var prefetchJob: Job? = null

    private var prefetchEventListener: PrefetchEventListener? = null

    internal lateinit var contentUrl: String

    override fun start(
        playoutResponse: PlayoutResponse,
        bookmarkMs: Long,
        cacheDurationFromBookmarkMs: Long,
        ssaiStreamUrl: String?,
        prefetchEventListener: PrefetchEventListener?,
        callback: (PrefetchResponse) -> Unit
    ) {
        // The listener is set on the injected shared factory on every start, so it replaces any
        // listener set before.
        cacheDataSourceFactory.setEventListener(PrefetchCacheEventListener())

        this.prefetchEventListener = prefetchEventListener
        // With an SSAI URL of "a" and a session URL of "b", "a" is prefetched and later used as
        // the cache key in stop.
        contentUrl = ssaiStreamUrl ?: playoutResponse.session.streamUrl
        // Map the OVP transport to the stream type understood by the player
        val transportType = playoutResponse.asset?.format?.transport?.let {
            // Matching is case-sensitive. For example, "HSS" becomes "ss", but "dash" becomes null
            // and takes the failure branch.
            when (it) {
                "DASH" -> "dash"
                "HSS" -> "ss"
                "HLS" -> "hls"
                else -> null
            }
        }
        if (transportType != null) {
            val mediaItem = MediaItem.Builder().setUri(Uri.parse(contentUrl))
                .setMimeType(Sources.toMimeType(transportType))
                .build()
            // If the tracker returns null, prepare is skipped and downloadHelper is cleared to
            // null.
            downloadHelper = downloadTracker.createDownloadHelper(contentUrl, transportType)?.also {
                it.prepare(
                    PrefetchHelperCallback(
                        this,
                        playoutResponse.contentId,
                        transportType,
                        mediaItem,
                        bookmarkMs,
                        cacheDurationFromBookmarkMs,
                        callback
                    )
                )
            }
        } else {
            callback.invoke(PrefetchResponse.Failed(IllegalArgumentException("Transport Type: ${playoutResponse.asset?.format?.transport}")))
        }
    }

    /**
     * If removeCachedResource is true, start must have run first so that contentUrl is
     * initialised.
     */
    override fun stop(removeCachedResource: Boolean) {
        log.d { "stop removeCachedResource $removeCachedResource" }
        prefetchJob?.cancel()
        if (removeCachedResource) {
            // Span removal runs asynchronously on the IO scope, so it may finish after stop has
            // returned and after the downloader has been cancelled.
            ioScope.launch {
                // Drop the cached spans of the current content
                val cache = cacheDataSourceFactory.cache ?: return@launch
                cache.getCachedSpans(contentUrl).forEach { span ->
                    cache.removeSpan(span)
                }
            }
        }
        segmentDownloader?.cancel()
        downloadHelper?.release()
    }

    inner class PrefetchProgressLogger(private val prefetchDescription: String? = null) :
        Downloader.ProgressListener {
        private var lastPrintedPercentage = 0
        /**
         * Holds the latest cumulative count reported by the downloader, not a sum of the calls.
         */
        private var totalBytesDownloaded = 0L
        override fun onProgress(
            contentLength: Long,
            bytesDownloaded: Long,
            percentDownloaded: Float
        ) {
            val percentage = percentDownloaded.toInt()
            totalBytesDownloaded = bytesDownloaded

            // Logs at most once per whole percent. With the last value at 3, 3.7 truncates to 3
            // and is skipped, while 4.2 logs. Once the download reaches 100, every call logs.
            if (percentage - lastPrintedPercentage >= 1 || percentage >= 100) {
                log.d {
                    "prefetching ${prefetchDescription?.let { "[$prefetchDescription] " } ?: ""
                    } progress: $percentage% " +
                            "total: $totalBytesDownloaded bytesDownloaded: $bytesDownloaded"
                }
                lastPrintedPercentage = percentage
                prefetchEventListener?.onProgressUpdate(prefetchDescription, percentage)
            }
        }
    }
}
