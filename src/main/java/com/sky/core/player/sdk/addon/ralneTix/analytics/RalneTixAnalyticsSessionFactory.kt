/*
 * Creates one analytics session per call from a bootstrap response and an ads-on-pause flag.
 */
package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapResponse

internal interface RalneTixAnalyticsSessionFactory {
    fun createSession(
        bootstrapResponse: RalneTixBootstrapResponse,
        isAdsOnPauseEnabled: Boolean,
    ): RalneTixAnalyticsSession
}
