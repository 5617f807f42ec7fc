/*
 * Adapts the manager's quartile dispatch to a three-argument function so it can be passed where a
 * quartile callback is expected; every kind makes the same call.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.Quartile

internal class QuartileReachedReference(
    private val manager: AddonManagerImpl,
    private val kind: Int
) : (Quartile, AdData, AdBreakData) -> Unit {
    override fun invoke(quartile: Quartile, data: AdData, adBreak: AdBreakData) = when (kind) {
        0    -> { manager.dispatchOnQuartileReached(quartile, data, adBreak); Unit }
        else -> { manager.dispatchOnQuartileReached(quartile, data, adBreak); Unit }
    }
}
