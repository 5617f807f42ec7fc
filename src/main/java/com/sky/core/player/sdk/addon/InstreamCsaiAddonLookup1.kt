/*
 * Resolves an Addon to its ClientSideAdInsertion role, either the addon itself or the one wrapped
 * by an AddonMetadataMediator.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

object InstreamCsaiAddonLookup1 : (Addon) -> ClientSideAdInsertion? {
    /**
     * Anything else, including a mediator around a non-CSAI addon, gives null.
     */
    override fun invoke(addons: Addon): ClientSideAdInsertion? = when (addons) {
        is ClientSideAdInsertion -> addons
        is AddonMetadataMediator -> addons.addon as? ClientSideAdInsertion
        else -> null
    }
}
