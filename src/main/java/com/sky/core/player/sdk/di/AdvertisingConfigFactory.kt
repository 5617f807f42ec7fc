package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.data.Configuration
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Advertising-config factory. Reads the bound [Configuration] and asks it
 * for the advertising configuration for the preferred media type bound
 * under "BUILD_CONFIG_PREFERRED_MEDIA_TYPE".
 */
@Suppress("PreferSuspendOverLambda")
val AdvertisingConfigFactory: BindingDI<*>.(Any) -> AdvertisingConfiguration = {
    instance<Configuration>().getAdvertisingConfiguration(instance<String>("BUILD_CONFIG_PREFERRED_MEDIA_TYPE"))
}
