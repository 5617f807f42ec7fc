package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

/**
 * A mediator's wrapped addon is returned only when it is itself a RalneTixAddon.
 */
internal object RalneTixAddonLookup : (Addon) -> RalneTixAddon? {
    override fun invoke(addons: Addon): RalneTixAddon? = when (addons) {
        is RalneTixAddon -> addons
        is AddonMetadataMediator -> addons.addon as? RalneTixAddon
        else -> null
    }
}
