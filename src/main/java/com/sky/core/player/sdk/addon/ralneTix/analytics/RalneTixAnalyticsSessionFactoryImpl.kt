package com.sky.core.player.sdk.addon.ralneTix.analytics

import com.sky.core.player.addon.common.internal.util.URLComponents
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapResponse
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlinx.coroutines.CoroutineScope

internal class RalneTixAnalyticsSessionFactoryImpl(
    private val proxyEndpoint: String,
    private val networkService: RalneTixNetworkService,
    private val repo: RalneTixMainAssetAdRepository,
    private val scope: CoroutineScope,
) : RalneTixAnalyticsSessionFactory {
    override fun createSession(
        bootstrapResponse: RalneTixBootstrapResponse,
        isAdsOnPauseEnabled: Boolean,
    ): RalneTixAnalyticsSession {
        val trackingUrl =
            if (URLComponents(bootstrapResponse.trackingUrl).scheme == null) {
                // A tracking URL without a scheme is resolved against the proxy endpoint.
                "https://" + proxyEndpoint + bootstrapResponse.trackingUrl
            } else {
                bootstrapResponse.trackingUrl
            }

        // Every session shares this factory's network service, repository and coroutine scope.
        return RalneTixAnalyticsSessionImpl(
            trackingUrl,
            networkService,
            repo,
            scope,
            isAdsOnPauseEnabled,
        )
    }
}
