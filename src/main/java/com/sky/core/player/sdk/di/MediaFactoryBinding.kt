/*
 * Creates a MediaFactory from the container and wires in both the download cache and the prefetch
 * cache.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerEngine.playerBase.MediaFactory
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal class MediaFactoryBinding : (NoArgBindingDI<*>) -> MediaFactory {
    override fun invoke(aware: NoArgBindingDI<*>): MediaFactory = with(aware) {
        // Both caches are looked up by tag, so each tag must be bound or resolution fails.
        MediaFactory(
            downloadCache = instance(tag = "download_storage_cache"),
            prefetchCache = instance(tag = "prefetch_storage_cache"),
        )
    }
    companion object {
        val instance = MediaFactoryBinding()
    }
}
