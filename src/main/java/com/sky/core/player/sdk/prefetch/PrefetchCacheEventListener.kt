package com.sky.core.player.sdk.prefetch

import android.util.Log
import androidx.media3.datasource.cache.CacheDataSource
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger

/**
 * Listener for cache-related events in the prefetching process.
 * Implements the [CacheDataSource.EventListener] to monitor and handle
 * various cache events during prefetching operations.
 */
class PrefetchCacheEventListener : CacheDataSource.EventListener {

    private val log = getLogger()

    /**
     * Running sum of every cachedBytesRead this listener receives. Nothing here resets it, so a
     * reused listener keeps counting from its previous total.
     */
    private var totalBytesRead: Long = 0

    /**
     * Invoked when an attempt to read bytes from the cache is ignored.
     * @param reason The reason code explaining why the cache read was ignored.
     */
    override fun onCacheIgnored(reason: Int) {
        // Checked first so the message string is only built when logging is on.
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.DEBUG, log, null, "onCacheIgnored. reason:$reason")
        }
    }

    /**
     * Invoked when bytes are successfully read from the cache.
     * @param cacheSizeBytes The total size of the cache in bytes.
     * @param cachedBytesRead The number of bytes successfully read from the cache.
     */
    override fun onCachedBytesRead(cacheSizeBytes: Long, cachedBytesRead: Long) {
        // Added before logging so the message includes this read. For example, reads of 4096 then
        // 1024 bytes give a total of 5120.
        totalBytesRead += cachedBytesRead
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(
                3,
                log,
                null,
                "onCachedBytesRead. cacheSizeBytes:$cacheSizeBytes, cachedBytesRead: $cachedBytesRead total: $totalBytesRead"
            )
        }
    }
}
