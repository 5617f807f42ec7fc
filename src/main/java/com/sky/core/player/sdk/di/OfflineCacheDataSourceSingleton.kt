/*
 * Supplies the Media3 CacheDataSource.Factory for offline playback, built by DownloadModuleHelper
 * from the bound ContextWrapper.
 */
package com.sky.core.player.sdk.di

import androidx.media3.datasource.cache.CacheDataSource
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal val OfflineCacheDataSourceSingleton: NoArgBindingDI<Any>.() -> CacheDataSource.Factory =
    { DownloadModuleHelper.buildOfflineCacheDataSource(instance<ContextWrapper>()) }
