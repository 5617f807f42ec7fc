/*
 * Builds a callback that, when run, reports an ad's position and duration to the controller's ad
 * listeners. It wraps those values in AdPositionCallbackLambda and hands that to
 * forEachAdListener.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.addon.AdPositionCallbackLambda

internal class AdPlaybackNotificationLambda(
    val `$sessionController`: SessionControllerImpl,
    val `$position`: Long,
    val `$duration`: Long,
    val `$adData`: AdData,
    val `$adBreakData`: AdBreakData
): () -> Unit {
    override fun invoke() {
        val callback = AdPositionCallbackLambda(
            `$position`, `$duration`, `$adData`, `$adBreakData`, 1
        )
        `$sessionController`.forEachAdListener(callback)
    }
}
