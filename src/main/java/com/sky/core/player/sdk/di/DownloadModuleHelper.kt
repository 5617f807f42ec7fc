/*
 * Builds what the download feature needs: a storage directory, a cache evictor, an HTTP data
 * source factory that carries the user agent, a download tracker, an offline DRM license manager
 * and a cache-backed data source. The tracker and the offline cache data source point at the same
 * directory and use an evictor that removes nothing, so cached downloads are not dropped for size.
 * Each call builds a new evictor and HTTP factory rather than sharing one.
 */
package com.sky.core.player.sdk.di

import android.content.Context
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.PlaceholderDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import com.comcast.helio.offline.OfflineDrmLicenseManagerImpl
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.downloads.DownloadServiceImpl
import com.sky.core.player.sdk.downloads.DownloadTracker
import java.io.File

object DownloadModuleHelper {
    const val DOWNLOAD_STORAGE_DIR = "downloads"
    const val DOWNLOAD_CACHE_DATA_SOURCE: String = "download_storage_cache"

    internal fun buildDownloadDirectoryFile(contextWrapper: ContextWrapper): File {
        val ctx: Context = contextWrapper.context
        // Prefers app-specific external storage; getExternalFilesDir returns null when shared
        // storage is unavailable, so the internal files directory is used instead.
        val path = ctx.getExternalFilesDir(null) ?: ctx.filesDir
        return File(path, DOWNLOAD_STORAGE_DIR)
    }

    internal fun buildCacheEvictor() = NoOpCacheEvictor()

    internal fun buildHttpDataSource(userAgent: String): DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setUserAgent(userAgent)

    internal fun buildDownloadTracker(contextWrapper: ContextWrapper, userAgent: String): DownloadTracker =
        DownloadServiceImpl.getOrCreateDownloadTracker(
            contextWrapper,
            DownloadServiceImpl::class.java,
            buildDownloadDirectoryFile(contextWrapper),
            buildCacheEvictor(),
            buildHttpDataSource(userAgent)
        )

    internal fun buildOfflineLicenseManager(contextWrapper: ContextWrapper, userAgent: String): OfflineLicenseManager =
        OfflineDrmLicenseManagerImpl(
            contextWrapper,
            buildHttpDataSource(userAgent)
        )

    /**
     * The placeholder upstream opens no source, so this factory serves only content already in the
     * download cache and a cache miss fails instead of going to the network.
     */
    internal fun buildOfflineCacheDataSource(contextWrapper: ContextWrapper): CacheDataSource.Factory =
        DownloadServiceImpl.newCacheDataSourceFactory(
            contextWrapper,
            buildDownloadDirectoryFile(contextWrapper),
            buildCacheEvictor(),
            PlaceholderDataSource.FACTORY
        )
}
