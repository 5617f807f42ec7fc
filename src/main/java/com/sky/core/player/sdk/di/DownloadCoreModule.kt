/*
 * Supplies a named Kodein module whose bindings come from DownloadCoreBindings; a binding there
 * cannot replace an existing one unless it is marked as an override.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

class DownloadCoreModule : Module {
    override fun module() = DI.Module(
        name = "DownloadModule-main",
        allowSilentOverride = false,
    ) {
        DownloadCoreBindings(this)
    }
}
