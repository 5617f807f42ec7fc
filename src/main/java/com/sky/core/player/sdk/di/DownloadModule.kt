/*
 * Provides a named Kodein DI module for downloads whose bindings all come from importing
 * DownloadBindings.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

object DownloadModule : Module {

    override fun module() = DI.Module(
        name = "DownloadModule-helioplayer"
    ) { import(DownloadBindings) }
}
