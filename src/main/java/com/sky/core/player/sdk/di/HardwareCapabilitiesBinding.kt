/*
 * Builds a HardwareCapabilitiesImpl inside a Kodein binding by pulling each of its collaborators
 * from the container. One shared stateless instance is exposed so it can be registered as the
 * binding function.
 */
package com.sky.core.player.sdk.di

import android.media.MediaCodecList
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.util.HardwareCapabilitiesImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal class HardwareCapabilitiesBinding : (NoArgBindingDI<*>) -> HardwareCapabilitiesImpl {
    override fun invoke(aware: NoArgBindingDI<*>): HardwareCapabilitiesImpl = with(aware) {
        // Configuration is resolved first because the DeviceContext binding takes it as its
        // argument.
        val configuration: Configuration = instance()

        // Codecs are resolved with MediaCodecList.REGULAR_CODECS as the argument, which selects
        // the regular codec list rather than all codecs.
        HardwareCapabilitiesImpl(
            deviceContext = instance<Configuration, DeviceContext>(arg = configuration),
            codecs = instance(arg = MediaCodecList.REGULAR_CODECS),
            buildPropProvider = instance(),
            displayManager = instance(),
            display4kChecker = instance(),
            audioManager = instance(),
            activityManager = instance(),
            systemPropertiesProvider = instance(),
            mediaDrmCapabilities = instance(),
            contextWrapper = instance(),
        )
    }

    companion object {
        /**
         * Holds no state, so every resolution can share this one instance.
         */
        val instance = HardwareCapabilitiesBinding()
    }
}
