/*
 * Receives the error when advert tracking fails in the addon.
 */
package com.sky.core.player.sdk.addon.ralneTix

interface RalneTixAddonCallbackDelegate {
    fun onAdvertTrackingFailed(error: Throwable)
}
