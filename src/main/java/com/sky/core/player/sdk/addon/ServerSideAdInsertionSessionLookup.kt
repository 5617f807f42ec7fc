/*
 * Resolves an Addon to the ServerSideAdInsertion it is, or that an AddonMetadataMediator wraps,
 * and returns null in every other case.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ServerSideAdInsertion
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

public object ServerSideAdInsertionSessionLookup : (Addon) -> ServerSideAdInsertion? {
    /**
     * The as? cast turns a mediator around another addon type into null instead of an exception.
     */
    override fun invoke(addons: Addon): ServerSideAdInsertion? = when (addons) {
        is ServerSideAdInsertion -> addons
        is AddonMetadataMediator -> addons.addon as? ServerSideAdInsertion
        else -> null
    }
}
