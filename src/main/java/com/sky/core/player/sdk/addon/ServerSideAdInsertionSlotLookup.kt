/*
 * Resolves an Addon to the ServerSideAdInsertion it is or wraps inside an AddonMetadataMediator,
 * otherwise null.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ServerSideAdInsertion
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

object ServerSideAdInsertionSlotLookup : (Addon) -> ServerSideAdInsertion? {
    /**
     * Unwrapping goes only one level, so nested mediators yield null.
     */
    override fun invoke(addons: Addon): ServerSideAdInsertion? = when (addons) {
        is ServerSideAdInsertion -> addons
        is AddonMetadataMediator -> addons.addon as? ServerSideAdInsertion
        else -> null
    }
}
