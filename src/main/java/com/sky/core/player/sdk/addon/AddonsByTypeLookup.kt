/*
 * Returns the given addon typed as Any?, so it can be used wherever a function of type (Addon) ->
 * Any? is expected.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator

internal object AddonsByTypeLookup : (Addon) -> Any? {
    override fun invoke(it: Addon): Any? = when (it){
        is Addon -> it
        is AddonMetadataMediator -> {
            it.addon
        }
        else -> null
    }
}
