/*
 * Gets an advertising addon: a direct match is returned as it is, a metadata mediator is checked
 * through its wrapped addon, and anything else gives null.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AdvertisingAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object AdvertisingAddonLookup : (Addon) -> AdvertisingAddon? {
    override fun invoke(it: Addon): AdvertisingAddon? = when (it) {
        is AdvertisingAddon -> it
        is AddonMetadataMediator -> {
            it.addon as? AdvertisingAddon
        }

        else -> null
    }
}
