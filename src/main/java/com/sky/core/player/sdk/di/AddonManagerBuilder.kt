/*
 * Kodein factory binding that assembles an AddonManager for the given args. It first turns the
 * bound Configuration and two tagged build-config values into an addon factory configuration. It
 * then swaps in the caller's display-addons settings. Finally it hands everything to the bound
 * AddonManagerCreate function, together with a DI-resolved device context, Android context
 * wrapper, HTTP client and tagged DRM device id.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.addon.DisplayAddonsConfiguration
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.data.AddonManagerArgs
import com.sky.core.player.sdk.data.Configuration
import okhttp3.OkHttpClient
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance
import org.kodein.di.instanceOrNull

/**
 * The args display configuration wins when non-null, and a null one keeps the configured value, so
 * args cannot clear it. PlayerMetadata is optional and arrives as null when unbound. Every other
 * dependency uses instance(), which throws if no binding matches. The DeviceContext comes from a
 * factory binding that takes the Configuration as its argument.
 */
internal val AddonManagerBuilder: BindingDI<Any>.(AddonManagerArgs) -> AddonManager =
    { args: AddonManagerArgs ->
        val addonFactoryConfiguration = instance<Configuration>().toAddonFactoryConfiguration(
            instance(tag = "BUILD_CONFIG_DEBUG"),
            instance(tag = "BUILD_CONFIG_PREFERRED_MEDIA_TYPE")
        )
        val displayAddonsConfiguration: DisplayAddonsConfiguration? = args.displayAddonsConfiguration
        val addonFactoryConfig = addonFactoryConfiguration.copy(
            displayAddonsConfiguration = displayAddonsConfiguration
                ?: addonFactoryConfiguration.displayAddonsConfiguration
        )
        instance<AddonManagerCreate>().invoke(
            instance<Configuration, DeviceContext>(arg = instance<Configuration>()),
            instance<ContextWrapper>(),
            instance<OkHttpClient>(),
            addonFactoryConfig,
            args.obfuscatedProfileIds,
            args.obfuscatedPersonaIds,
            instance(tag = "DRM_DEVICE_ID"),
            args.addonManagerDelegate,
            instanceOrNull<PlayerMetadata>()
        )
    }
