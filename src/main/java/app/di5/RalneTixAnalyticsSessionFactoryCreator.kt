package app.di5

import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactoryImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixMainAssetAdRepository
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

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
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault1().superType) as JVMTypeToken<RalneTixNetworkService>, RalneTixNetworkService::class.java), null),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault2().superType) as JVMTypeToken<RalneTixMainAssetAdRepository>, RalneTixMainAssetAdRepository::class.java), null),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstance1().superType) as JVMTypeToken<CoroutineScope>, CoroutineScope::class.java), "ASYNC_COROUTINE_SCOPE")
        )
    }

    // Capture the generic types used to build the DI type tokens
    private class RalneTixModuleInstanceDefault1 : TypeReference<RalneTixNetworkService>()
    private class RalneTixModuleInstanceDefault2 : TypeReference<RalneTixMainAssetAdRepository>()
    private class RalneTixModuleInstance1 : TypeReference<CoroutineScope>()
}
