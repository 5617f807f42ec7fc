/*
 * Builds the media3 pieces for storing prefetched media on disk: an HTTP upstream factory, a
 * least-recently-used evictor capped at 1000 MiB, a storage directory, and a cache-backed data
 * source factory. PrefetchBindings receives this module instance, so its bindings can use these
 * builders. The cache is kept in a companion field, so every PrefetchModule instance in the
 * process shares one cache.
 */
package com.sky.core.player.sdk.di

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.di.Module
import java.io.File
import org.kodein.di.DI

class PrefetchModule : Module {
    companion object {
        const val PREFETCH_STORAGE_DIR = "prefetch"
        const val PREFETCH_CACHE_DATA_SOURCE = "prefetch_storage_cache"
        const val PREFETCH_EXECUTOR = "prefetch_executor"
        /**
         * 1024 × 1024 × 1000 = 1,048,576,000 bytes; the evictor removes the least recently used
         * content once the cache grows past this.
         */
        private const val PREFETCH_CACHE_SIZE = 1024L * 1024L * 1000L // 1000 MiB
        private const val PREFETCH_DATASOURCE_FACTORY = "prefetch_ds_factory"
        private const val PREFETCH_EXOPLAYER_DB = "prefetch_exo_db"
        private const val PREFETCH_CACHE_EVICTOR = "prefetch_cache_evictor"
        private const val PREFETCH_EXECUTOR_THREAD_COUNT = 1
        /**
         * Set on the first getOrCreateSimpleCache call and never cleared, so it lives as long as
         * the class.
         */
        private var simpleCache: Cache? = null
    }

    override fun module(): DI.Module = DI.Module(
        name = "PrefetchModule-helioplayer",
        init = PrefetchBindings(this)
    )

    internal fun buildHttpDataSource(userAgent: String): DefaultHttpDataSource.Factory {
        // Cross-protocol redirects let a request redirected from http to https, or back, be
        // followed.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
    }

    internal fun buildPrefetchCacheDataSourceFactory(
        cacheDirectory: File,
        cacheEvictor: CacheEvictor,
        dbProvider: DatabaseProvider,
        defaultDataSourceFactory: DataSource.Factory
    ): CacheDataSource.Factory {
        // After the first call, the existing cache is returned, and later directory, evictor and
        // database arguments are ignored.
        val cache = getOrCreateSimpleCache(cacheDirectory, cacheEvictor, dbProvider)
        // Reads go to cached files first and fall back to the upstream factory; with
        // FLAG_IGNORE_CACHE_ON_ERROR, a cache read error sends the request upstream. Writes are
        // split into files of at most 5 × 1024 × 1024 = 5,242,880 bytes.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory()
                    .setCache(cache)
                    .setFragmentSize(5 * 1024 * 1024L)
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    internal fun buildPrefetchCacheEvictor(): LeastRecentlyUsedCacheEvictor {
        return LeastRecentlyUsedCacheEvictor(PREFETCH_CACHE_SIZE)
    }

    internal fun buildPrefetchDirectoryFile(contextWrapper: ContextWrapper): File {
        val context = contextWrapper.context
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        val cacheDirectory = context.getExternalFilesDir(null) ?: context.filesDir
        return File(cacheDirectory, PREFETCH_STORAGE_DIR)
    }

    private fun getOrCreateSimpleCache(
        cacheDirectory: File, cacheEvictor: CacheEvictor, dbProvider: DatabaseProvider
    ): Cache {
        return simpleCache ?: SimpleCache(cacheDirectory, cacheEvictor, dbProvider).also {
            simpleCache = it
        }
    }
}
