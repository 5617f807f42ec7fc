/*
 * Picks out the ad break policy addon from an addon that either is one itself or is a metadata
 * mediator wrapping one, so one function can search a mixed list of addons.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object AdBreakPolicyAddonLookup: (Addon) -> AdBreakPolicyAddon? {
    override fun invoke(it: Addon): AdBreakPolicyAddon? {
        return when(it) {
            is AdBreakPolicyAddon -> it
            is AddonMetadataMediator -> {
                // If the mediator wraps some other kind of addon, the safe cast gives null instead
                // of throwing.
                it.addon as? AdBreakPolicyAddon
            }
            else -> null
        }
    }
}
