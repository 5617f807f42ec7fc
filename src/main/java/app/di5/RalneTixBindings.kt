package app.di5

import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactory
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactoryArgs
import com.sky.core.player.sdk.addon.ralneTix.RalneTixAdvertServiceFactoryImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactory
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionFactoryImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListener
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerArgs
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerImpl
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixMainAssetAdRepository
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixMainAssetAdRepositoryImpl
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkService
import com.sky.core.player.sdk.addon.ralneTix.network.RalneTixNetworkServiceImpl
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Provider
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Registers the RalneTix bindings. All are untagged, and the null override flag leaves override
 * handling to the builder's default. Providers and factories resolve their dependencies only when
 * retrieved, so the order of these lines does not matter.
 */
object RalneTixBindings : (DI.Builder) -> Unit {
    /**
     * Each binding takes a separate token for the bound interface and the implementation, so
     * lookups by interface return the Impl.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: DI.Builder) {
        // Provider: every lookup of RalneTixNetworkService constructs a new
        // RalneTixNetworkServiceImpl, including each one taken by the two factory creators.
        builder.Bind(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleBindDefault1().superType) as JVMTypeToken<RalneTixNetworkService>, RalneTixNetworkService::class.java), null, null).with(Provider(builder.contextType, GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleProviderDefault1().superType) as JVMTypeToken<RalneTixNetworkServiceImpl>, RalneTixNetworkServiceImpl::class.java), RalneTixNetworkServiceProvider))
        // Same provider pattern, so each RalneTixAnalyticsSessionFactoryImpl receives its own
        // new repository.
        builder.Bind(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleBindDefault2().superType) as JVMTypeToken<RalneTixMainAssetAdRepository>, RalneTixMainAssetAdRepository::class.java), null, null).with(Provider(builder.contextType, GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleProviderDefault2().superType) as JVMTypeToken<RalneTixMainAssetAdRepositoryImpl>, RalneTixMainAssetAdRepositoryImpl::class.java), RalneTixAdRepositoryProvider))
        // Factory keyed by RalneTixAdvertServiceFactoryArgs. Callers must pass args, and each
        // call runs RalneTixAdvertServiceFactoryCreator again with no caching.
        builder.Bind(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleBindDefault3().superType) as JVMTypeToken<RalneTixAdvertServiceFactory>, RalneTixAdvertServiceFactory::class.java), null, null).with(Factory(builder.contextType, GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleFactory1().superType) as JVMTypeToken<RalneTixAdvertServiceFactoryArgs>, RalneTixAdvertServiceFactoryArgs::class.java), GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleFactory2().superType) as JVMTypeToken<RalneTixAdvertServiceFactoryImpl>, RalneTixAdvertServiceFactoryImpl::class.java), RalneTixAdvertServiceFactoryCreator))
        // Factory taking a String. RalneTixAdvertServiceFactoryCreator supplies its proxy
        // endpoint here, so changing this argument type breaks that lookup.
        builder.Bind(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleBindDefault4().superType) as JVMTypeToken<RalneTixAnalyticsSessionFactory>, RalneTixAnalyticsSessionFactory::class.java), null, null).with(Factory(builder.contextType, GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleFactory3().superType) as JVMTypeToken<String>, String::class.java), GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleFactory4().superType) as JVMTypeToken<RalneTixAnalyticsSessionFactoryImpl>, RalneTixAnalyticsSessionFactoryImpl::class.java), RalneTixAnalyticsSessionFactoryCreator))
        // Factory keyed by listener args, which RalneTixAdvertServiceFactoryCreator builds from
        // its own addonCallbackDelegate.
        builder.Bind(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleBindDefault5().superType) as JVMTypeToken<RalneTixAnalyticsSessionListener>, RalneTixAnalyticsSessionListener::class.java), null, null).with(Factory(builder.contextType, GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleFactory5().superType) as JVMTypeToken<RalneTixAnalyticsSessionListenerArgs>, RalneTixAnalyticsSessionListenerArgs::class.java), GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleFactory6().superType) as JVMTypeToken<RalneTixAnalyticsSessionListenerImpl>, RalneTixAnalyticsSessionListenerImpl::class.java), RalneTixAnalyticsSessionListenerCreator))
    }

    // Capture the generic types used to build the DI type tokens
    private class RalneTixModuleBindDefault1 : TypeReference<RalneTixNetworkService>()
    private class RalneTixModuleProviderDefault1 : TypeReference<RalneTixNetworkServiceImpl>()
    private class RalneTixModuleBindDefault2 : TypeReference<RalneTixMainAssetAdRepository>()
    private class RalneTixModuleProviderDefault2 : TypeReference<RalneTixMainAssetAdRepositoryImpl>()
    private class RalneTixModuleBindDefault3 : TypeReference<RalneTixAdvertServiceFactory>()
    private class RalneTixModuleFactory1 : TypeReference<RalneTixAdvertServiceFactoryArgs>()
    private class RalneTixModuleFactory2 : TypeReference<RalneTixAdvertServiceFactoryImpl>()
    private class RalneTixModuleBindDefault4 : TypeReference<RalneTixAnalyticsSessionFactory>()
    private class RalneTixModuleFactory3 : TypeReference<String>()
    private class RalneTixModuleFactory4 : TypeReference<RalneTixAnalyticsSessionFactoryImpl>()
    private class RalneTixModuleBindDefault5 : TypeReference<RalneTixAnalyticsSessionListener>()
    private class RalneTixModuleFactory5 : TypeReference<RalneTixAnalyticsSessionListenerArgs>()
    private class RalneTixModuleFactory6 : TypeReference<RalneTixAnalyticsSessionListenerImpl>()
}
