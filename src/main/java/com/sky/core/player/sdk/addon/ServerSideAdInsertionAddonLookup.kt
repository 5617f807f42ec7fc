/*
 * Gets an addon's server-side ad insertion role: the addon itself if it has that role, otherwise a
 * metadata mediator's wrapped addon if that has it, and null in every other case.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ServerSideAdInsertion
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object ServerSideAdInsertionAddonLookup : (Addon) -> ServerSideAdInsertion? {
    override fun invoke(it: Addon): ServerSideAdInsertion? = when (it) {
        is ServerSideAdInsertion -> it
        is AddonMetadataMediator -> {
            it.addon as? ServerSideAdInsertion
        }

        else -> null
    }
}
