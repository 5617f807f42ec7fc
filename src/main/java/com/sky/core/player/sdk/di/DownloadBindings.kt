/*
 * Wires the offline-download components into the DI graph, keyed by type and, for the directory
 * and cache factory, also by tag. Singletons are built once and shared; the license manager is
 * built fresh on each lookup.
 */
package com.sky.core.player.sdk.di

import android.os.StatFs
import androidx.media3.datasource.cache.CacheDataSource
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.downloads.DownloadTracker
import com.sky.core.player.sdk.downloads.DownloadUtil
import java.io.File
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton

public val DownloadBindings: DI.Module = DI.Module("DownloadModule") {

    // Lookups must pass the "downloads" tag to resolve this directory.
    bind<File>(tag = "downloads") with singleton(creator = DownloadDirectoryProvider)

    bind<DownloadTracker>() with singleton(creator = DownloadTrackerSingleton)

    bind<DownloadUtil>() with singleton(creator = DownloadUtilSingleton)

    // Provider, not singleton, so every lookup gets a new license manager.
    bind<OfflineLicenseManager>() with provider(OfflineLicenseManagerProvider)

    bind<CacheDataSource.Factory>(tag = "download_storage_cache") with singleton(creator = OfflineCacheDataSourceSingleton)

    // Factory to create StatFs for a download directory.
    bind<StatFs>() with factory(StatFsFactory)
}
