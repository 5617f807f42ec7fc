/*
 * Registers the download singletons: a tagged Boolean for cellular downloads and the
 * DownloadManager, each created on first lookup and then reused.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.downloads.DownloadManager

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * The Boolean must be requested with this exact tag, because an untagged Boolean lookup does not
 * match it.
 */
internal val DownloadCoreBindings: DI.Builder.() -> Unit = {
    bind<Boolean>(tag = "allow-downloads-on-cellular-configuration") with singleton(
        creator = AllowCellularDownloadsProvider
    )
    bind<DownloadManager>() with singleton(
        creator = DownloadManagerProvider
    )
}
