/*
 * Contract for addons that take an advertising strategy plus an SSAI configuration that may be
 * null.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration

interface AdvertisingConfigAddon {
    fun updateAdvertisingConfiguration(
        strategy: AdvertisingStrategy,
        ssaiConfiguration: SSAIConfiguration?
    )
}
