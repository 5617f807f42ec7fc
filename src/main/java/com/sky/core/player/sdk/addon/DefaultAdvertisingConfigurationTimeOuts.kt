/*
 * Holds the default Freewheel bootstrap and impression timeouts that AdvertisingConfiguration
 * falls back to.
 */
package com.sky.core.player.sdk.addon

object DefaultAdvertisingConfigurationTimeOuts {
    const val FW_BOOTSTRAP_DEFAULT_TIMEOUT = 2_000L
    const val FW_IMPRESSION_DEFAULT_TIMEOUT = 10_000L
}
