/*
 * Resolves an Addon to the ClientSideAdInsertion it is or wraps inside an AddonMetadataMediator,
 * otherwise null.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ClientSideAdInsertion
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

object InstreamCsaiAddonLookup3 : (Addon) -> ClientSideAdInsertion? {
    /**
     * An addon implementing ClientSideAdInsertion directly is returned without being checked as a
     * mediator.
     */
    override fun invoke(addons: Addon): ClientSideAdInsertion? = when (addons) {
        is ClientSideAdInsertion -> addons
        is AddonMetadataMediator -> addons.addon as? ClientSideAdInsertion
        else -> null
    }
}
