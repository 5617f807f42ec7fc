/*
 * Carries a non-linear ad through its lifecycle. The default kind builds a NonLinearAdEvent for
 * the session listener. That event's onShow, onPlay and onEnd are further instances of this class,
 * and each reports to the addon manager when the listener invokes it.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.addon.common.ads.AdStatus
import com.sky.core.player.addon.common.ads.NonLinearAdData

/*
 * Function0 actions for a non-linear ad of SessionControllerImpl, dispatched by kind:
 * 0 shown, 1 played, 2 ended, otherwise the NonLinearAdEvent is handed to the session listener.
 */
internal class NonLinearAdAction(
    private val controller: SessionControllerImpl,
    private val nonLinearAdData: NonLinearAdData,
    private val kind: Int,
) : Function0<Any?> {
    constructor(nonLinearAdData: NonLinearAdData, controller: SessionControllerImpl) :
        this(controller, nonLinearAdData, 0)

    override fun invoke(): Any? = when (kind) {
        0 -> { // onShow
            val it = nonLinearAdData
            // An ad with no variants gets no onPlay action, so its start is reported here. An ad
            // with variants has its start reported by kind 1.
            if (it.variants.isEmpty()) { // !hasVariants
                controller.addonManager.onNonLinearAdStarted(it)
            }
            // Every show marks the ad Watched, whether or not it has variants, and the same data
            // object is returned.
            it.status = AdStatus.Watched
            it
        }
        1 -> { // onPlay
            controller.addonManager.onNonLinearAdStarted(nonLinearAdData)
            controller.addonManager.onNonLinearAdShown(nonLinearAdData)
            Unit
        }
        2 -> { // onEnd
            controller.addonManager.onNonLinearAdEnded(nonLinearAdData)
            Unit
        }
        else -> {
            val it = nonLinearAdData
            controller.sessionListener?.onShowNonLinearAd(
                NonLinearAdEvent(
                    onShow = NonLinearAdAction(it, controller),
                    onPlay = if (it.variants.isEmpty()) null else NonLinearAdAction(controller, it, 1),
                    onEnd = NonLinearAdAction(controller, it, 2),
                ),
            )
            Unit
        }
    }
}
