/*
 * Supplies a DownloadUtil built with no arguments or injected dependencies.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.downloads.DownloadUtil
import org.kodein.di.bindings.NoArgBindingDI

internal val DownloadUtilSingleton: NoArgBindingDI<Any>.() -> DownloadUtil =
    {
        DownloadUtil()
    }
