/*
 * Reports one non-linear ad to each addon as ended for kind 0, shown for kind 1, and started for
 * any other kind.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.NonLinearAdData

class NonLinearAdCallbackLambda(
    private val nonLinearAd: NonLinearAdData,
    private val kind: Int
) : (Addon) -> Unit {
    override fun invoke(addon: Addon) {
        when (kind) {
            0 -> addon.onNonLinearAdEnded(nonLinearAd)
            1 -> addon.onNonLinearAdShown(nonLinearAd)
            else -> addon.onNonLinearAdStarted(nonLinearAd)
        }
    }
}
