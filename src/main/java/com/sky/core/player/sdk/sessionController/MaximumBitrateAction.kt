/*
 * Passes the bitrate cap from an addon's SetMaximumBitrate action to the session controller,
 * marked as coming from an addon.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.AddonManagerAction

/* Applies an addon's SetMaximumBitrate action to the controller. */
internal class MaximumBitrateAction(
    private val controller: SessionControllerImpl,
    private val action: AddonManagerAction,
) : Function0<Any?> {
    override fun invoke() {
        val tag = controller.tag
        // The cast throws ClassCastException if any other action kind is passed.
        val maximumBitrateBps = (action as AddonManagerAction.SetMaximumBitrate).maximumBitrateBps
        controller.setMaximumBitrate(maximumBitrateBps, fromAddon = true)
    }
}
