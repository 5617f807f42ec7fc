/*
 * Picks out an AdBreakPolicyAddon from an Addon, looking inside an AddonMetadataMediator when one
 * wraps it.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

object AdBreakPolicyAddonSlotLookup : (Addon) -> AdBreakPolicyAddon? {
    /**
     * A mediator holding any other addon type, and every other addon, yields null.
     */
    override fun invoke(addons: Addon): AdBreakPolicyAddon? = when (addons) {
        is AdBreakPolicyAddon -> addons
        is AddonMetadataMediator -> addons.addon as? AdBreakPolicyAddon
        else -> null
    }
}
