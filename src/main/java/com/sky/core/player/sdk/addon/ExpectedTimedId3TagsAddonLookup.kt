/*
 * Finds the RalneTixAddon behind an Addon, taking it directly or from inside an
 * AddonMetadataMediator, and returns null when neither holds one.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object ExpectedTimedId3TagsAddonLookup : (Addon) -> RalneTixAddon? {
    /**
     * Only one level of wrapping is looked through.
     */
    override fun invoke(addons: Addon): RalneTixAddon? = when (addons) {
        is RalneTixAddon -> addons
        is AddonMetadataMediator -> addons.addon as? RalneTixAddon
        else -> null
    }
}
