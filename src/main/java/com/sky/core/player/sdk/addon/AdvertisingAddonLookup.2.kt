package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

/**
 * Returns null unless the addon, or the addon one mediator deep, is an AdvertisingAddon.
 */
object AdvertisingAddonLookup : (Addon) -> AdvertisingAddon? {
    override fun invoke(addons: Addon): AdvertisingAddon? = when (addons) {
        is AdvertisingAddon -> addons
        is AddonMetadataMediator -> addons.addon as? AdvertisingAddon
        else -> null
    }
}
