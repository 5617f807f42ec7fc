/*
 * Builds the DeviceContext handed to addons from a caller-supplied Configuration. Application
 * name, version, bundle id and build id come from its applicationData. The user agent comes from
 * the tagged USER_AGENT_STRING binding, and the device-type flag from the bound ContextWrapper's
 * Android context.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.util.isDeviceFireTV
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Each call makes a new DeviceContextImpl. The SDK and player version strings and the device
 * language are fixed literals, not read from the device or the configuration.
 */
internal val DeviceContextFactory: BindingDI<Any>.(Configuration) -> DeviceContext =
    { configuration: Configuration ->
        val userAgent = instance<String>(tag = "USER_AGENT_STRING")
        val applicationName = configuration.applicationData.name
        val applicationVersionName = configuration.applicationData.version
        val applicationBundle = configuration.applicationData.bundleId
        val applicationBuildId = configuration.applicationData.buildId
        val isDeviceFireTV: Boolean = instance<ContextWrapper>().context.isDeviceFireTV()

        DeviceContextImpl(
            isFireTV = isDeviceFireTV,
            userAgentString = userAgent,
            sdkVersion = "7.2.0.0-eu",
            playerVersion = "7.2.0.0-eu",
            appName = applicationName,
            appVersion = applicationVersionName,
            appBundleId = applicationBundle,
            appBuildId = applicationBuildId,
            deviceLanguage = "en_US",
        )
    }
