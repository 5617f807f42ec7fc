/*
 * Starts the Conviva SDK with the wrapper's context and customer key. Only when the wrapper is in
 * debug mode does it also pass the configured gateway URL and a debug log level.
 */
package com.sky.core.player.sdk.addon.conviva

import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.sky.core.player.sdk.addon.conviva.data.NativeConvivaKeys

/**
 * Initializes the Conviva SDK, with gateway URL and debug logging when in debug mode.
 */
internal class AnalyticsInitializer(
    private val wrapper: ConvivaAnalyticsWrapperImp
) : () -> Unit {
    override fun invoke() {
        if (wrapper.isDebug) {
            ConvivaAnalytics.init(
                wrapper.context,
                wrapper.configuration.customerKey,
                mapOf(
                    NativeConvivaKeys.GATEWAY_URL to wrapper.configuration.gatewayUrl,
                    NativeConvivaKeys.LOG_LEVEL to ConvivaSdkConstants.LogLevel.DEBUG
                )
            )
        } else {
            // Outside debug mode, the configured gateway URL is not passed at all.
            ConvivaAnalytics.init(wrapper.context, wrapper.configuration.customerKey)
        }
    }
}
