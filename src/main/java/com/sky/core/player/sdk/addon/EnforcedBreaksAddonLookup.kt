/*
 * Finds the AdBreakPolicyAddon behind an Addon, whether it is that addon itself or the addon held
 * inside an AddonMetadataMediator.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

object EnforcedBreaksAddonLookup : (Addon) -> AdBreakPolicyAddon? {
    /**
     * The direct type check runs first, so an addon that is both kinds is returned as is.
     */
    override fun invoke(addons: Addon): AdBreakPolicyAddon? = when (addons) {
        is AdBreakPolicyAddon -> addons
        is AddonMetadataMediator -> addons.addon as? AdBreakPolicyAddon
        else -> null
    }
}
