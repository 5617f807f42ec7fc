package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.error.AddonError

/**
 * Passes the errors add-ons report to the one listener set (the add-on manager) until cleared.
 */
internal interface AddonErrorDispatcher {
    fun setListener(listener: AddonErrorListener)

    fun sendAddonError(error: AddonError)

    fun clear()
}

internal class AddonErrorDispatcherImpl : AddonErrorDispatcher {
    private var listener: AddonErrorListener? = null

    override fun setListener(listener: AddonErrorListener) {
        this.listener = listener
    }

    /** With no listener set, the error is dropped. */
    override fun sendAddonError(error: AddonError) {
        listener?.onAddonError(error)
    }

    override fun clear() {
        listener = null
    }
}
