/*
 * Builds the download directory File by handing the resolved ContextWrapper to
 * DownloadModuleHelper.buildDownloadDirectoryFile.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper

import java.io.File

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal val DownloadDirectoryProvider: NoArgBindingDI<Any>.() -> File = {
    val context: ContextWrapper = instance()
    DownloadModuleHelper.buildDownloadDirectoryFile(context)
}
