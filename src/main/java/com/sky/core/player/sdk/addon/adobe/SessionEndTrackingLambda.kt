/*
 * Function object that ends the wrapper's heartbeat session; every variant value, so both PRIMARY
 * and SECONDARY, calls trackSessionDidEnd alike.
 */
package com.sky.core.player.sdk.addon.adobe

class SessionEndTrackingLambda(private val variant: Int) : (AdobeMediaHeartbeatWrapper) -> Unit {
    override fun invoke(wrapper: AdobeMediaHeartbeatWrapper) {
        when (variant) {
            0 -> wrapper.trackSessionDidEnd()
            else -> wrapper.trackSessionDidEnd()
        }
    }

    companion object {
        val PRIMARY = SessionEndTrackingLambda(0)
        val SECONDARY = SessionEndTrackingLambda(1)
    }
}
