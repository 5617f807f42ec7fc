package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.HardwareUtil
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Reads the DRM device id from the [HardwareUtil].
 */

internal val DrmDeviceIdProvider: NoArgBindingDI<Any>.() -> String = {
    val hardwareUtil = instance<HardwareUtil>()
    hardwareUtil.getDrmDeviceId()
}
