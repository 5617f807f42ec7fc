package com.sky.core.player.sdk.thumbnails

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.util.LruCache
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import com.comcast.helio.subscription.ThumbnailDataEvent
import com.google.common.collect.ImmutableList
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Implementation of [ThumbnailManager] that downloads and processes thumbnail data for video content.
 *
 * This class manages the downloading, caching, and retrieval of thumbnail images used in video player
 * seek bars and previews. It behaves differently for normal and download content.
 *
 * For non-download content:
 * When enabled via configuration, it pre-downloads all thumbnail sheets for the video content.
 * It also downloads individual thumbnail sheets lazily when they're requested but not yet in the cache.
 *
 * For download content:
 * It only accepts thumbnail data whose first sheet is present in the download cache, and loads
 * requested sheets from that cache instead of the network.
 */
class ThumbnailManagerImpl(
    private val configuration: ThumbnailConfiguration,
    private val isDownload: Boolean,
    private val okHttpClient: OkHttpClient,
    private val downloadCache: Cache?,
    private val bitmapCache: LruCache<String, Bitmap>,
) : ThumbnailManager {

    companion object {
        const val TAG = "ThumbnailManager"
    }

    private val log = this.getLogger()

    // initial source of all thumbnail data events
    @VisibleForTesting
    internal val thumbnailData: MutableList<ThumbnailDataEvent> = mutableListOf()

    // last thumbnail data list filtered by quality based on current thumbnailData
    private var thumbnailDataEvents: List<ThumbnailDataEvent>? = null

    /**
     * Pair of the current okhttp request for a sheet and the deferred completion handle
     * set when there is a request in flight.
     */
    @Volatile
    private var currentSheetRequestPair: Pair<Call, CompletableDeferred<Boolean>>? = null

    /**
     * if not-null, represents a lock that is used to wait for the pre-downloading cache to be completed
     */
    @Volatile
    private var warmCacheLock: CompletableDeferred<Unit>? = null

    /**
     * Guards loading a sheet from the download cache so that only one caller decodes at a time.
     */
    private var cacheLoadLock = AtomicBoolean(false)

    private val lastRequestedPositionMs = AtomicLong(0L)

    override fun onNewThumbnailData(thumbnailDataEvent: ThumbnailDataEvent) {
        if (isDownload) {
            // First check if the thumbnail is downloaded in the offline cache
            val thumbnailRepresentation = thumbnailDataEvent.thumbnailRepresentation
            val firstSegmentUrl =
                thumbnailRepresentation.getSegmentUrl(thumbnailRepresentation.firstSegmentNum)
                    .resolveUri(thumbnailRepresentation.baseUrls.firstUrlOrEmpty()).toString()
            // Check if the first segment is in the download cache
            val downloadedSegmentFound = downloadCache?.keys?.any {
                // The match is by substring, since a cache key only needs to contain the resolved
                // URL.
                it.contains(firstSegmentUrl)
            } ?: false
            // Events whose first sheet is not downloaded are dropped entirely and never reach
            // getThumbnailData.
            if (!downloadedSegmentFound) return
        }

        synchronized(this) {
            thumbnailData.add(thumbnailDataEvent)
            // mark cached quality list for refresh
            thumbnailDataEvents = null
        }
    }

    @Synchronized
    override fun getThumbnailData(): List<ThumbnailDataEvent> {
        // Return the cached filtered list if there is one
        val cachedValue = thumbnailDataEvents
        // onNewThumbnailData resets this cache to null, so filtering only reruns after new data
        // arrives.
        if (cachedValue != null) return cachedValue
        // Size filtering runs before quality grouping, so a quality choice only considers sizes
        // that are allowed.
        val localThumbnailSource = thumbnailData
            .filter { withinCustomThumbnailSize(it, configuration) }
        val newThumbnailEvents = filterByQuality(localThumbnailSource, configuration)
        thumbnailDataEvents = newThumbnailEvents
        return newThumbnailEvents
    }

    @WorkerThread
    override suspend fun getThumbnailFor(positionMs: Long, durationMs: Long): Bitmap? {
        // This is set before any suspension so that calls arriving during a wait supersede this
        // one.
        lastRequestedPositionMs.set(positionMs)

        val thumbnailDataEvent = getThumbnailDataEventFor(positionMs) ?: return null
        val thumbnailRepresentation = thumbnailDataEvent.thumbnailRepresentation

        // The segment number is taken relative to the representation's start. For example, a
        // position of 12_000 ms with a 2_000_000 µs offset looks up 10_000_000 µs.
        val dashSegmentNum =
            thumbnailRepresentation.getSegmentNum(
                Util.msToUs(positionMs) - thumbnailRepresentation.presentationTimeOffsetUs,
                Util.msToUs(durationMs),
            )

        val segmentUrl = thumbnailRepresentation.getSegmentUrl(dashSegmentNum)
            .resolveUri(thumbnailRepresentation.baseUrls.firstUrlOrEmpty()).toString()

        // Expression that glues the Sheet in LRU to the desired Thumbnail crop to display
        val thumbnailCropBlock = ThumbnailCropLambda(
            thumbnailRepresentation,
            dashSegmentNum,
            thumbnailDataEvent,
            positionMs,
        )

        // Both the network and the download paths key bitmaps by the resolved sheet URL, so a
        // sheet is cached once whichever path loaded it.
        val isCached = bitmapCache.get(segmentUrl) != null
        if (!isCached) {
            if (isDownload) {
                val downloadCacheSegmentUrl = downloadCache?.keys?.firstOrNull { it.contains(segmentUrl) }
                // If another caller is already decoding, this one skips the load and falls through
                // to the bitmap cache lookup, which may return null.
                if (downloadCacheSegmentUrl != null && cacheLoadLock.compareAndSet(false, true)) {
                    try {
                        val path = downloadCache?.startReadWrite(downloadCacheSegmentUrl, 0, C.LENGTH_UNSET.toLong())?.file?.path
                        val bitmap = BitmapFactory.decodeFile(path)
                        synchronized(bitmapCache) {
                            bitmapCache.put(segmentUrl, bitmap)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    } finally {
                        cacheLoadLock.set(false)
                    }
                }
            } else if (warmCacheLock != null) {
                // Wait for complete pre-downloading, if applicable
                warmCacheLock?.await()
            } else {
                // Check first if we are currently already downloading the requested segment
                @Suppress("SafeCallWillChange")
                val requestUUrl = currentSheetRequestPair?.first?.request()?.url
                // When nothing is in flight, requestUUrl is null and its toString() is "null",
                // which never matches a sheet URL, so a fresh download starts.
                val requestPair = if (requestUUrl.toString() == segmentUrl) {
                    currentSheetRequestPair?.second
                } else {
                    downloadSheet(segmentUrl)
                }
                // Awaiting a deferred that a later downloadSheet or destroy cancelled throws
                // CancellationException, which ends this call early.
                requestPair?.await() // suspend until the sheet request completes
            }
        }

        synchronized(bitmapCache) {
            // A newer call to getThumbnailFor overwrites lastRequestedPositionMs, so an older call
            // that resumes after its sheet arrives throws here instead of returning a stale crop.
            // Two calls with the same position do not supersede each other.
            if (lastRequestedPositionMs.get() != positionMs) {
                throw CancellationException("Superseded by a more recent request $positionMs vs last requested ${lastRequestedPositionMs.get()}")
            }
            // this time should be cached, if possible
            return bitmapCache.get(segmentUrl)?.let { thumbnailCropBlock(it) }
        }
    }

    /**
     * Warm cache to have all relevant thumbnail bitmaps in memory in order to showcase them
     * on scrubbing and/or activity feedback.
     */
    override suspend fun warmCache(durationMs: Long) {
        // Nothing to warm for download content or when disabled by configuration
        if (isDownload || !configuration.warmCache) return
        // Create the lock that thumbnail requests wait on while warming
        warmCacheLock = CompletableDeferred()
        try {
            warmCacheLocked(durationMs)
        } finally {
            // Release the lock once completed or if something bad happens
            warmCacheLock?.complete(Unit)
            warmCacheLock = null
        }
    }

    /**
     * Downloads every thumbnail sheet one after another.
     */
    private suspend fun warmCacheLocked(durationMs: Long) {
        getAllThumbnailSheetUrls(durationMs).forEach { url ->
            val downloaded = downloadSheet(url)
            // Each sheet is awaited before the next starts, because downloadSheet cancels whatever
            // is in flight. Without the await, each download would cancel the one before it.
            downloaded.await()
        }
    }

    override fun destroy() {
        // cancel any pending call
        currentSheetRequestPair?.let {
            it.first.cancel()
            it.second.cancel()
        }
        // cancel warmCache
        warmCacheLock?.cancel()
        // best efforts clear cache
        synchronized(bitmapCache) {
            bitmapCache.evictAll()
        }
    }

    /**
     * Downloads a thumbnail sheet from the provided URL and places it into bitmap cache and returns
     * a completable handle to await the operation.
     * If there is another download in progress, it cancels it.
     *
     * @param segmentSheetUrl The URL of the thumbnail sheet.
     *
     * Note: The method supersedes any existing request in progress.
     */
    @Synchronized
    @VisibleForTesting
    @Suppress("TooGenericExceptionCaught")
    internal fun downloadSheet(segmentSheetUrl: String): CompletableDeferred<Boolean> {
        // cancel in-flight single OkHttp request (superseded/warm path)
        currentSheetRequestPair?.let {
            it.first.cancel()
            it.second.cancel()
        }

        val request = Request.Builder()
            .url(segmentSheetUrl)
            .build()
        val call = okHttpClient.newCall(request)
        val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred()
        currentSheetRequestPair = call to completableDeferred

        FirebasePerfOkHttpClient.enqueue(
            call,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (CvsdkLog.enabled) {
                        CvsdkLog.delegate.println(Log.ERROR, log, e, "Failed to download sheet")
                    }
                    // OkHttp also reports a cancelled call here, so superseded requests complete
                    // with false.
                    completableDeferred.complete(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    var warmed = false
                    try {
                        response.use {
                            // This return leaves onResponse from inside use. The response is still
                            // closed and the finally block completes the handle with false.
                            if (!it.isSuccessful) return
                            // A malformed header makes toInt() throw, which the catch below turns
                            // into a false completion.
                            val contentLength = it.header("Content-Length")?.toInt()
                            val bitmap = it.body!!.byteStream().use { stream ->
                                val bytes = stream.readBytes()
                                // If the byte count differs from Content-Length, the sheet is
                                // treated as truncated and is not cached.
                                if (contentLength != null && bytes.size != contentLength) {
                                    // Discard incomplete sheets
                                    return@use null
                                }
                                // Returns null for undecodable bytes, so nothing is cached and the
                                // handle completes with false.
                                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            }
                            if (bitmap != null) {
                                synchronized(bitmapCache) {
                                    bitmapCache.put(segmentSheetUrl, bitmap)
                                    warmed = true
                                }
                            }
                        }
                    } catch (t: Exception) {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.ERROR, log, t, "Failed use downloaded sheet")
                        }
                    } finally {
                        // Complete the handle whatever the outcome
                        completableDeferred.complete(warmed)
                    }
                }
            },
        )

        return completableDeferred
    }

    private fun getThumbnailDataEventFor(positionMs: Long): ThumbnailDataEvent? {
        // The list is searched from its end, so the last-added event whose offset is at or before
        // the position wins. For example, with offsets 0 and 600_000_000 µs, a position of 700_000
        // ms (700_000_000 µs) selects the second event.
        return getThumbnailData()
            .reversed()
            .firstOrNull { thumbnailDataEvent ->
                thumbnailDataEvent.thumbnailRepresentation.presentationTimeOffsetUs <= Util.msToUs(positionMs)
            }
    }

    /**
     * Returns all thumbnail sheet urls within the device-specific available resolution thumbnail data
     * based on current playlist duration.
     */
    private fun getAllThumbnailSheetUrls(totalDurationMillis: Long): Set<String> =
        getThumbnailData()
            .flatMap { event ->
                val thumbnailRepresentation = event.thumbnailRepresentation
                val firstSegmentDashNum = thumbnailRepresentation.firstSegmentNum
                // The end is exclusive. For example, a first segment of 1 and a count of 10 gives
                // segments 1 through 10.
                val lastSegmentDashNum =
                    firstSegmentDashNum + thumbnailRepresentation.getSegmentCount(
                        Util.msToUs(totalDurationMillis),
                    )

                (firstSegmentDashNum until lastSegmentDashNum).map { segmentNum ->
                    thumbnailRepresentation.getSegmentUrl(segmentNum)
                        .resolveUri(thumbnailRepresentation.baseUrls.firstUrlOrEmpty()).toString()
                }
            }
            .toSet()

    /**
     * Filters the given [thumbnailDataEvents] based on the requested [configuration].
     */
    private fun filterByQuality(
        thumbnailDataEvents: List<ThumbnailDataEvent>,
        configuration: ThumbnailConfiguration,
    ): List<ThumbnailDataEvent> {
        val thumbnailDataEventsByWidth: Map<Int, List<ThumbnailDataEvent>> =
            thumbnailDataEvents.groupByThumbnailWidth()
        // With a custom thumbnail size the widest group wins
        val entry = when {
            configuration.customThumbnailSize != null -> {
                // With a custom size, the widest width that passed the size bounds is used and the
                // quality setting is ignored.
                thumbnailDataEventsByWidth.entries.maxByOrNull { it.key }
            }
            else -> when (configuration.quality) {
                ThumbnailConfiguration.Quality.Highest -> thumbnailDataEventsByWidth.entries.maxByOrNull { it.key }
                ThumbnailConfiguration.Quality.Lowest -> thumbnailDataEventsByWidth.entries.minByOrNull { it.key }
            }
        }
        // With no thumbnail data, the map is empty and an empty list is returned.
        return entry ?.value ?: emptyList()
    }

    /**
     * Groups the [ThumbnailDataEvent] list by thumbnail width.
     */
    private fun List<ThumbnailDataEvent>?.groupByThumbnailWidth(): Map<Int, List<ThumbnailDataEvent>> =
        this?.groupBy { thumbnailDataEvent -> thumbnailDataEvent.thumbnailWidth } ?:
        emptyMap()

    /**
     * Checks if the current [ThumbnailDataEvent] is within the provided custom thumbnail size.
     */
    private fun withinCustomThumbnailSize(
        thumbnailDataEvent: ThumbnailDataEvent,
        configuration: ThumbnailConfiguration,
    ): Boolean {
        val thumbnailSize = configuration.customThumbnailSize ?: return true

        // All bounds are inclusive.
        return thumbnailDataEvent.thumbnailWidth >= thumbnailSize.minWidth &&
            thumbnailDataEvent.thumbnailHeight >= thumbnailSize.minHeight &&
            thumbnailDataEvent.thumbnailWidth <= thumbnailSize.maxWidth &&
            thumbnailDataEvent.thumbnailHeight <= thumbnailSize.maxHeight
    }

    private fun ImmutableList<BaseUrl>?.firstUrlOrEmpty(): String = this?.firstOrNull()?.url ?: ""
}
