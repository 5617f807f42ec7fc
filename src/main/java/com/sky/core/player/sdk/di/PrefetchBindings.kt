package com.sky.core.player.sdk.di

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.database.DatabaseProvider
import com.sky.core.player.sdk.prefetch.PrefetchManager
import com.sky.core.player.sdk.prefetch.PrefetchingComponent
import java.io.File
import java.util.concurrent.Executor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.singleton

/**
 * Registers the prefetch bindings: the HTTP data source factory, the storage directory, the cache
 * evictor, the database provider, the storage cache, the executor, the prefetch manager and the
 * prefetching component factory.
 *
 * @property prefetchModule The owning module, handed to the bindings that need it
 */
class PrefetchBindings (val prefetchModule: PrefetchModule) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        with(builder) {
            // Each binding carries a tag so it can sit beside other bindings of the same type,
            // such as a general File or Executor; lookups must pass the same tag string.
            bind<DefaultHttpDataSource.Factory>(tag = "prefetch_ds_factory") with
                singleton(creator = HttpDataSourceFactory(prefetchModule))
            bind<File>(tag = "prefetch") with
                singleton(creator = PrefetchDirectoryFileProvider(prefetchModule))
            // These singletons give every consumer in the container the same instance, so the
            // evictor, database and storage cache are shared, not duplicated.
            bind<CacheEvictor>(tag = "prefetch_cache_evictor") with
                singleton(creator = PrefetchCacheEvictorBinding(prefetchModule))
            bind<DatabaseProvider>(tag = "prefetch_exo_db") with
                singleton(creator = StandaloneDatabaseProviderFactory)
            bind<CacheDataSource.Factory>(tag = "prefetch_storage_cache") with
                singleton(creator = PrefetchCacheFactoryBinding(prefetchModule))
            bind<Executor>(tag = "prefetch_executor") with
                singleton(creator = ThreadPoolBinding)
            bind<PrefetchManager>() with
                singleton(creator = PrefetchManagerBinding)
            // A factory, unlike the singletons above, builds a new PrefetchingComponent on each
            // retrieval from the argument it is given.
            bind<PrefetchingComponent>() with
                factory(creator = PrefetchingComponentFactoryBinding.instance)
        }
    }
}
