/*
 * Gets an ad quartile listener, looking at a metadata mediator's wrapped addon when the addon is
 * not a quartile listener itself.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdQuartileListener
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object QuartileListenerAddonLookup : (Addon) -> AdQuartileListener? {
    override fun invoke(it: Addon): AdQuartileListener? = when (it) {
        is AdQuartileListener -> it
        is AddonMetadataMediator -> {
            // Gives null when the wrapped addon does not listen for quartiles, because the safe
            // cast does not throw.
            it.addon as? AdQuartileListener
        }

        else -> null
    }
}
