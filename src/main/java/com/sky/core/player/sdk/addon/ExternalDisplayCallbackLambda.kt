/*
 * Tells each addon that playback on an external display of the captured type ended, for kind 0, or
 * started, for any other kind.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.playout.ExternalDisplayType

class ExternalDisplayCallbackLambda(
    private val displayType: ExternalDisplayType,
    private val kind: Int
) : (Addon) -> Unit {
    override fun invoke(addon: Addon) {
        when (kind) {
            0 -> addon.onExternalPlaybackEnded(displayType)
            else -> addon.onExternalPlaybackStarted(displayType)
        }
    }
}
