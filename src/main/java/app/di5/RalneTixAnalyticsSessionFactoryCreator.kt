package app.di5

import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactoryImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixMainAssetAdRepository
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlinx.coroutines.CoroutineScope
import org.kodein.type.generic
import org.kodein.di.bindings.BindingDI

/**
 * Factory body keyed by the proxy endpoint string. Each call creates a new session factory for
 * that endpoint.
 */
internal object RalneTixAnalyticsSessionFactoryCreator : (BindingDI<Any>, String) -> RalneTixAnalyticsSessionFactoryImpl {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: BindingDI<Any>, proxyEndpoint: String): RalneTixAnalyticsSessionFactoryImpl {
        // The network service and ad repository are provider bindings in RalneTixBindings, so
        // each session factory gets its own new instances of both. The scope uses the same
        // ASYNC_COROUTINE_SCOPE tag as the advert service factory.
        return RalneTixAnalyticsSessionFactoryImpl(
            proxyEndpoint,
            aware.directDI.Instance(generic<RalneTixNetworkService>(), null),
            aware.directDI.Instance(generic<RalneTixMainAssetAdRepository>(), null),
            aware.directDI.Instance(generic<CoroutineScope>(), "ASYNC_COROUTINE_SCOPE")
        )
    }
}
