package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module

/**
 * Creates module instances.
 * factoryId: 0=CoreModule(), any other value=DrmMainModule()
 */
class ModuleFactory(val factoryId: Int) : Function0<Module> {
    override fun invoke(): Module =
        when (factoryId) {
            // Only 0 selects the core module. Any other id, including negative values, falls
            // through to the DRM main module.
            0 -> CoreModule()
            else -> DrmMainModule()
        }

    companion object {
        /** Creates a [CoreModule]. */
        @JvmField
        val coreModuleFactory = ModuleFactory(0)

        /** Creates a [DrmMainModule]. */
        @JvmField
        val drmMainModuleFactory = ModuleFactory(1)
    }
}
