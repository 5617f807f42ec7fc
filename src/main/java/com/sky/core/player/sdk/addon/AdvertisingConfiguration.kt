/*
 * Carries the advertising settings that the advert addon creators read. The two Freewheel timeouts
 * default to the DefaultAdvertisingConfigurationTimeOuts constants, and the Freewheel, SSAI and
 * ad-break-policy sections are optional and null when absent.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyConfiguration
import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration

data class AdvertisingConfiguration(
    val preferredMediaType: String,
    val strategyProvider: AdvertisingStrategyProvider,
    val freewheelBootstrapTimeout: Long = DefaultAdvertisingConfigurationTimeOuts.FW_BOOTSTRAP_DEFAULT_TIMEOUT,
    val freewheelImpressionTimeout: Long = DefaultAdvertisingConfigurationTimeOuts.FW_IMPRESSION_DEFAULT_TIMEOUT,
    val freewheelConfiguration: FreewheelConfiguration? = null,
    val ssaiConfigurationProvider: SSAIConfigurationProvider? = null,
    val adBreakPolicyConfiguration: AdBreakPolicyConfiguration? = null,
)
