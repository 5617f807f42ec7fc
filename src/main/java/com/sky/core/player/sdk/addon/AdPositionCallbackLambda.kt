/*
 * Captures an ad's position, duration, ad and break so that one position update can be handed to
 * each ad listener later.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener

class AdPositionCallbackLambda(
    private val position: Long,
    private val duration: Long,
    private val adData: AdData,
    private val adBreak: AdBreakData,
    private val kind: Int
) : (AdListener) -> Unit {
    override fun invoke(listener: AdListener) {
        // Every kind makes the same call and passes the captured values unchanged.
        when (kind) {
            0 -> listener.onAdPositionUpdate(position, duration, adData, adBreak)
            else -> listener.onAdPositionUpdate(position, duration, adData, adBreak)
        }
    }
}
