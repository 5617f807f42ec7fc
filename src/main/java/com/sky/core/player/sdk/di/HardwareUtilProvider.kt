package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.util.DrmCachedDeviceInfo
import com.sky.core.player.sdk.util.HardwareUtil
import com.sky.core.player.sdk.util.HardwareUtilImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the [HardwareUtil] from the cached DRM device info and the DRM provider.
 */

internal val HardwareUtilProvider: NoArgBindingDI<Any>.() -> HardwareUtil = {

    HardwareUtilImpl(drmCachedDeviceInfo = instance<DrmCachedDeviceInfo>(), drmProvider = instance<DrmProvider>())
}
