/*
 * Resolves an Addon to the AdBreakPolicyAddon it is or wraps, giving null when there is none.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

/**
 * Returns the [AdBreakPolicyAddon] for an `Addon`, unwrapping an [AddonMetadataMediator] when needed.
 */
object WatchedAdBreaksPolicyAddonLookup1 : (Addon) -> AdBreakPolicyAddon? {

    /**
     * The when branches are tried in order, direct type first, then mediator.
     */
    override fun invoke(addons: Addon): AdBreakPolicyAddon? {
        return when (addons) {
            is AdBreakPolicyAddon -> {
                // A direct match is returned unchanged, even if it is also a mediator.
                addons
            }

            is AddonMetadataMediator -> {
                // as? returns null rather than throwing when the wrapped addon is another type.
                addons.addon as? AdBreakPolicyAddon
            }

            else -> null
        }
    }
}
