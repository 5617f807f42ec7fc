/*
 * Defines the main DRM dependency-injection module and exposes the DRM and DRM_DEVICE_ID names for
 * other code to use.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

class DrmMainModule : Module {
    companion object {
        const val DRM = "DRM"
        const val DRM_DEVICE_ID = "DRM_DEVICE_ID"
        private const val DRM_SHARED_PREFERENCES_FILE = "drm_info"
    }

    /**
     * The module named "DrmModule-main" gets all of its content from the
     * DrmHardwareBindingsModule() call.
     */
    override fun module() = DI.Module("DrmModule-main") {
        DrmHardwareBindingsModule()
    }
}
