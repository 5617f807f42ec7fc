/*
 * Creates RalneTixAdvertServiceImpl instances. Each one combines the per-call bootstrap parameters
 * and ads-on-pause flag with the endpoint, network service, analytics session factory, analytics
 * listener and coroutine scope that are fixed when the factory is built. As a result, every
 * service made by one factory shares the same network service, analytics listener and scope. The
 * factory keeps no reference to the services it returns.
 */
package com.sky.core.player.sdk.addon.ralneTix

import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListener
import com.sky.core.player.sdk.addon.ralneTix.bootstrap.RalneTixBootstrapParameters
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlinx.coroutines.CoroutineScope

internal class RalneTixAdvertServiceFactoryImpl(
    private val proxyEndpoint: String,
    private val networkService: RalneTixNetworkService,
    private val analyticsSessionFactory: RalneTixAnalyticsSessionFactory,
    private val analyticsSessionListener: RalneTixAnalyticsSessionListener,
    private val scope: CoroutineScope,
) : RalneTixAdvertServiceFactory {
    /**
     * Each call returns a new instance. Arguments are positional, so their order must match the
     * RalneTixAdvertServiceImpl constructor.
     */
    override fun createService(bootstrapParams: RalneTixBootstrapParameters, isAdsOnPauseEnabled: Boolean): RalneTixAdvertService {
        return RalneTixAdvertServiceImpl(
            bootstrapParams,
            proxyEndpoint,
            networkService,
            analyticsSessionFactory,
            analyticsSessionListener,
            isAdsOnPauseEnabled,
            scope
        )
    }
}
