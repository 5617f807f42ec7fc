/*
 * Contract for getting a RalneTix advert service and its bootstrap URL for one playout.
 * Implementations return both inside a single RalneTixServiceProviderData.
 */
package com.sky.core.player.sdk.addon.ralneTix.provider

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.models.RalneTixServiceProviderData

/**
 * Supplies the advert service and the playout proxy URL that a RalneTix session needs.
 */
internal interface RalneTixServiceProvider {
    /**
     * Must be called from a coroutine because it suspends. User metadata is nullable here, but
     * MTServiceProviderImpl throws when it is null.
     */
    suspend fun getServiceAndBootstrapUrl(
        userMetadata: UserMetadata?,
        assetMetadata: AssetMetadata?,
        playoutResponse: CommonPlayoutResponseData,
        isAdsOnPauseEnabled: Boolean,
        isPrefetch: Boolean,
        ralneTixAdvertServiceFactory: RalneTixAdvertServiceFactory,
    ): RalneTixServiceProviderData
}
