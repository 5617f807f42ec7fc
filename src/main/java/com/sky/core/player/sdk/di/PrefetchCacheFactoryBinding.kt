/*
 * Produces the prefetch CacheDataSource.Factory. It resolves the cache directory, evictor,
 * database provider and upstream data source factory from the container by tag. It then hands them
 * to the supplied PrefetchModule to assemble.
 */
package com.sky.core.player.sdk.di

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import java.io.File
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Unlike the other bindings, it holds a PrefetchModule, so it offers no shared companion instance.
 */
internal class PrefetchCacheFactoryBinding(
    private val prefetchModule: PrefetchModule,
) : (NoArgBindingDI<*>) -> CacheDataSource.Factory {

    override fun invoke(aware: NoArgBindingDI<*>): CacheDataSource.Factory {
        return with(aware) {
            val prefetchCache: File = instance(tag = "prefetch")
            val cacheEvictor: CacheEvictor = instance(tag = "prefetch_cache_evictor")
            val databaseStorage: DatabaseProvider = instance(tag = "prefetch_exo_db")
            val defaultDataSourceFactory: DataSource.Factory = instance(tag = "prefetch_ds_factory")
            // Runs the builder with PrefetchModule as its receiver and passes the four resolved
            // values in this order.
            return@with with(prefetchModule) {
                buildPrefetchCacheDataSourceFactory(prefetchCache, cacheEvictor, databaseStorage, defaultDataSourceFactory)
            }
        }
    }
}
