/*
 * Passes one player error to an addon through the callback chosen by kind, so an instance works
 * wherever an (Addon) -> Unit is expected.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.error.CommonPlayerError

internal class AddonErrorNotifier(
    private val error: CommonPlayerError,
    private val kind: Int,
) : (Addon) -> Unit {
    // kind: 0 = native player error, 1 = retry failed, otherwise = retry pending
    override fun invoke(addon: Addon) {
        // Values such as 2 or -1 both end up in sessionWillRetry.
        when (kind) {
            0 -> addon.nativePlayerDidError(error)
            1 -> addon.sessionFailedToRetry(error)
            else -> addon.sessionWillRetry(error)
        }
    }
}
