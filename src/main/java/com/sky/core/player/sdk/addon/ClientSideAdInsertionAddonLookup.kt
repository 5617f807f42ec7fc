/*
 * Gets an addon's client-side ad insertion role, looking inside a metadata mediator when the addon
 * does not have that role itself.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object ClientSideAdInsertionAddonLookup : (Addon) -> ClientSideAdInsertion? {
    override fun invoke(it: Addon): ClientSideAdInsertion? {
        // The direct type check runs first, so an addon that is both a mediator and a
        // ClientSideAdInsertion is returned itself, not the addon it wraps.
        return when (it) {
            is ClientSideAdInsertion -> it
            is AddonMetadataMediator -> {
                it.addon as? ClientSideAdInsertion
            }

            else -> null
        }
    }
}
