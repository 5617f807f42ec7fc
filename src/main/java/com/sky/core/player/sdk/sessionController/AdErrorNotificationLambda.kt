/*
 * Delivers one ad error to one ad listener. The error is copied with isFatal forced to false, and
 * the ad break comes from the controller's private state, so the listener does not get the
 * captured instance.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.error.CommonPlayerError

internal class AdErrorNotificationLambda(
    val `$error`: CommonPlayerError,
    val `$adData`: AdData,
    val `$sessionController`: SessionControllerImpl,
    val `$adBreakData`: AdBreakData
) : Function1<AdListener, Unit> {
    override fun invoke(adListener: AdListener) {
        // Only the third property is overridden; the rest keep their values
        val copy = `$error`.copy(
            isFatal = false
        )
        // Looked up at call time, so the listener sees the controller's current matching break
        // rather than the one captured when this callback was built.
        val result =
            `$sessionController`.getMatchingAdBreakFromPrivateState(`$adBreakData`)
        adListener.onAdError(copy, `$adData`, result)
    }
}
