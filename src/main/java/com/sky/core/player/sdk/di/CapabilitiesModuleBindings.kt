/*
 * Registers capability-related bindings on a Kodein builder. The file access provider and ad
 * position calculator are single shared instances. Session capabilities are rebuilt for each
 * request from SessionCapabilitiesArgs, the shared file access provider and the configuration's
 * hardware-acceleration flag. The override checker combines the configuration's network DRM
 * platform with the bound DRM UUID.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.sessionController.AdPositionCalculator
import com.sky.core.player.sdk.sessionController.SessionCapabilities
import com.sky.core.player.sdk.sessionController.SessionCapabilitiesArgs
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.FileAccessProvider
import com.sky.core.player.sdk.util.FileAccessProviderImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.singleton
import java.util.UUID

/**
 * Capabilities-module bindings: the file access provider, the session
 * capabilities factory tagged "SESSION_CAPABILITIES", the ad position
 * calculator and the device capability override checker.
 */
val CapabilitiesModuleBindings: DI.Builder.() -> Unit = {
    bind<FileAccessProvider>() with singleton { FileAccessProviderImpl(context, downloadCache) }
    bind<Capabilities>(tag = "SESSION_CAPABILITIES") with factory { it: SessionCapabilitiesArgs ->
        SessionCapabilities(
            fileAccessProvider = instance(),
            drm = it.drm,
            hardwareAccelerationDisabled = instance<Configuration>().hardwareAccelerationDisabled,
            contentProfileOverride = it.contentProfileOverride,
            videoQualityVideoUpgradeFunctionality = it.videoQualityVideoUpgradeFunctionality,
        )
    }
    // Core Util Singletons
    bind<AdPositionCalculator>() with singleton { AdPositionCalculator() }
    bind<DeviceCapabilityOverrideChecker>() with singleton {
        // Both values are resolved only when the checker singleton is first requested, so the
        // Configuration and UUID bindings must be registered by then.
        val configuration: Configuration = instance()
        val drmUuid: UUID = instance()
        DeviceCapabilityOverrideChecker(
            drmPlatform = configuration.networkConfiguration.drmPlatform,
            drmUuid = drmUuid,
        )
    }
}
