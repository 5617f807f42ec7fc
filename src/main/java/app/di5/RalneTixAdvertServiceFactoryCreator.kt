/*
 * Builds a RalneTixAdvertServiceFactoryImpl from caller args. It passes the proxy endpoint and
 * callback delegate into the factory bindings for the analytics session factory and listener, and
 * adds a new network service and the tagged async scope.
 */
package app.di5

import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactoryArgs
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactoryImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListener
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerArgs
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlinx.coroutines.CoroutineScope
import org.kodein.type.generic
import org.kodein.di.bindings.BindingDI

/**
 * Factory body. The args come from whoever calls the RalneTixAdvertServiceFactory factory, and
 * each call builds a new service.
 */
internal object RalneTixAdvertServiceFactoryCreator : (BindingDI<Any>, RalneTixAdvertServiceFactoryArgs) -> RalneTixAdvertServiceFactoryImpl {
    override operator fun invoke(aware: BindingDI<Any>, args: RalneTixAdvertServiceFactoryArgs): RalneTixAdvertServiceFactoryImpl {
        // proxyEndpoint goes to the service directly and also as the String argument of the
        // RalneTixAnalyticsSessionFactory factory, so both use one endpoint. The listener args
        // wrap addonCallbackDelegate, which that creator holds weakly. The CoroutineScope lookup
        // needs a binding tagged ASYNC_COROUTINE_SCOPE.
        return RalneTixAdvertServiceFactoryImpl(
            args.proxyEndpoint,
            aware.directDI.Instance(generic<RalneTixNetworkService>(), null),
            aware.directDI.Instance(generic<String>(), generic<RalneTixAnalyticsSessionFactory>(), null, args.proxyEndpoint),
            aware.directDI.Instance(generic<RalneTixAnalyticsSessionListenerArgs>(), generic<RalneTixAnalyticsSessionListener>(), null, RalneTixAnalyticsSessionListenerArgs(args.addonCallbackDelegate)),
            aware.directDI.Instance(generic<CoroutineScope>(), "ASYNC_COROUTINE_SCOPE")
        )
    }
}
