/*
 * Factory contract that builds an Addon from a Kodein DI container.
 */
package com.sky.core.player.addon.common

import org.kodein.di.DI

interface AddonConfiguration {
    @InternalCoreAddonApi
    fun createAddon(di: DI): Addon
}
