package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.sdk.addon.adobe.AdobeMediaConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration

/**
 * What the addon factory needs to build a session's addons, as BaseConfiguration hands it over.
 */
data class AddonFactoryConfiguration(
    val advertisingConfiguration: AdvertisingConfiguration,
    val appConfiguration: AppConfiguration,
    val displayAddonsConfiguration: DisplayAddonsConfiguration,
    val eventBoundaryConfiguration: EventBoundaryConfiguration?,
    val adobeConfiguration: AdobeMediaConfiguration?,
    val convivaConfiguration: ConvivaConfiguration?,
    val mParticleEnabled: Boolean,
    val addonConfigurations: List<AddonConfiguration>,
)
