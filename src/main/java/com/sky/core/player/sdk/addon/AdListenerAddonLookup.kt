/*
 * Gets an addon's ad listener role: the addon itself if it listens for ads, the wrapped addon if a
 * metadata mediator holds a listener, and null otherwise.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object AdListenerAddonLookup : (Addon) -> AdListener? {
    override fun invoke(it: Addon): AdListener? = when (it) {
        is AdListener -> it
        is AddonMetadataMediator -> {
            it.addon as? AdListener
        }

        else -> null
    }
}
