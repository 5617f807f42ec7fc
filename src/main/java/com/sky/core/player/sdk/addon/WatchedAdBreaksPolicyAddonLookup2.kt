/*
 * Resolves an Addon to the AdBreakPolicyAddon it is or that an AddonMetadataMediator wraps,
 * returning null otherwise.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

object WatchedAdBreaksPolicyAddonLookup2 : (Addon) -> AdBreakPolicyAddon? {
    override fun invoke(addons: Addon): AdBreakPolicyAddon? {
        // A direct AdBreakPolicyAddon wins over the mediator branch, and unmatched addons fall
        // through to null.
        return when (addons) {
            is AdBreakPolicyAddon -> addons
            is AddonMetadataMediator -> addons.addon as? AdBreakPolicyAddon
            else -> null
        }
    }
}
