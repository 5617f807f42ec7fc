/*
 * Packs a session controller, an ad, its ad break and a notification code into a no-argument
 * callback. When run, it passes one listener callback to the controller's forEachAdListener, and
 * the code decides which callback is built.
 */
package com.sky.core.player.sdk.sessionController

import app.ui.actions.DispatchLambda
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.sdk.addon.AdEventCallbackLambda

// kotlin.jvm.functions.Function0
class AdBreakNotificationLambda(
    val `$sessionController`: SessionControllerImpl,
    val `$adData`: AdData,
    val `$adBreakData`: AdBreakData,
    val `$notification`: Int
) : () -> Unit {
    override fun invoke() {
        // Code 1 selects DispatchLambda, which also receives the controller. Code 0 and any other
        // value both build AdEventCallbackLambda and differ only in the selector passed to it.
        when (`$notification`) {
            0 -> `$sessionController`.forEachAdListener(AdEventCallbackLambda(`$adData`, `$adBreakData`, 3))
            1 -> `$sessionController`.forEachAdListener(
                DispatchLambda(
                    `$adData`,
                    `$sessionController`, `$adBreakData`, 23
                )
            )

            else -> `$sessionController`.forEachAdListener(AdEventCallbackLambda(`$adData`, `$adBreakData`, 4))
        }
    }
}
