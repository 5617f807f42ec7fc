/*
 * Carries one addon error to each addon, reporting it as raised for kind 0 and as resolved for any
 * other kind.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.error.AddonError

class AddonErrorCallbackLambda(
    private val addonError: AddonError,
    private val kind: Int
) : (Addon) -> Unit {
    override fun invoke(addon: Addon) {
        when (kind) {
            0 -> addon.onAddonError(addonError)
            else -> addon.onAddonErrorResolved(addonError)
        }
    }
}
