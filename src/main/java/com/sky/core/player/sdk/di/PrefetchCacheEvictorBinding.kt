/*
 * Binding that delegates CacheEvictor creation to the PrefetchModule it holds, calling
 * buildPrefetchCacheEvictor on every invoke.
 */
package com.sky.core.player.sdk.di

import androidx.media3.datasource.cache.CacheEvictor
import org.kodein.di.bindings.NoArgBindingDI

public class PrefetchCacheEvictorBinding(
        public val module: PrefetchModule
) : Function1<NoArgBindingDI<Any>, CacheEvictor> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): CacheEvictor {
        // The DI context is not used; the evictor depends only on the module.
        val module = module
        return module.buildPrefetchCacheEvictor()
    }
}
