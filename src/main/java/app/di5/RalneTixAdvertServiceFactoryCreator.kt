package app.di5

import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactoryArgs
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactoryImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListener
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerArgs
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Factory body. The args come from whoever calls the RalneTixAdvertServiceFactory factory, and
 * each call builds a new service.
 */
internal object RalneTixAdvertServiceFactoryCreator : (BindingDI<Any>, RalneTixAdvertServiceFactoryArgs) -> RalneTixAdvertServiceFactoryImpl {
    /**
     * Class literals cannot carry type arguments, so each token is cast from its TypeReference
     * supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: BindingDI<Any>, args: RalneTixAdvertServiceFactoryArgs): RalneTixAdvertServiceFactoryImpl {
        // proxyEndpoint is used twice: passed directly, and as the String argument of the session
        // factory lookup, so both always get the same endpoint. The listener gets new args
        // wrapping args.addonCallbackDelegate. The scope is looked up only under the
        // ASYNC_COROUTINE_SCOPE tag.
        return RalneTixAdvertServiceFactoryImpl(
            args.proxyEndpoint,
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault1().superType) as JVMTypeToken<RalneTixNetworkService>, RalneTixNetworkService::class.java), null),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault2().superType) as JVMTypeToken<String>, String::class.java), GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault3().superType) as JVMTypeToken<RalneTixAnalyticsSessionFactory>, RalneTixAnalyticsSessionFactory::class.java), null, args.proxyEndpoint),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault4().superType) as JVMTypeToken<RalneTixAnalyticsSessionListenerArgs>, RalneTixAnalyticsSessionListenerArgs::class.java), GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceDefault5().superType) as JVMTypeToken<RalneTixAnalyticsSessionListener>, RalneTixAnalyticsSessionListener::class.java), null, RalneTixAnalyticsSessionListenerArgs(args.addonCallbackDelegate)),
            aware.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstance1().superType) as JVMTypeToken<CoroutineScope>, CoroutineScope::class.java), "ASYNC_COROUTINE_SCOPE")
        )
    }

    // Capture the generic types used to build the DI type tokens
    private class RalneTixModuleInstanceDefault1 : TypeReference<RalneTixNetworkService>()
    /**
     * This String token is the argument type of the session factory lookup. It must match the
     * argument type declared in RalneTixBindings, or no binding is found.
     */
    private class RalneTixModuleInstanceDefault2 : TypeReference<String>()
    private class RalneTixModuleInstanceDefault3 : TypeReference<RalneTixAnalyticsSessionFactory>()
    private class RalneTixModuleInstanceDefault4 : TypeReference<RalneTixAnalyticsSessionListenerArgs>()
    private class RalneTixModuleInstanceDefault5 : TypeReference<RalneTixAnalyticsSessionListener>()
    private class RalneTixModuleInstance1 : TypeReference<CoroutineScope>()
}
