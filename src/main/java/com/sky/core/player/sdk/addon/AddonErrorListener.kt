package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.error.AddonError

/**
 * Receives the errors an [AddonErrorDispatcher] is sent.
 */
internal interface AddonErrorListener {
    fun onAddonError(error: AddonError)

    fun onAddonErrorResolved(error: AddonError)
}
