/*
 * Binds one ad and its break to a listener callback whose kind picks the started, ended or skipped
 * event.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener

class AdEventCallbackLambda(
    private val adData: AdData,
    private val adBreak: AdBreakData,
    private val kind: Int
) : (AdListener) -> Unit {

    override fun invoke(listener: AdListener) {
        when (kind) {
            0 -> listener.onAdEnded(adData, adBreak)
            1 -> listener.onAdSkipped(adData, adBreak)
            2 -> listener.onAdStarted(adData, adBreak)
            // Kinds 0 and 3 both end the ad; any kind other than 0 to 3 starts it.
            3 -> listener.onAdEnded(adData, adBreak)
            else -> listener.onAdStarted(adData, adBreak)
        }
    }
}
