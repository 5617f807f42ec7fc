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
import org.kodein.type.generic
import org.kodein.di.DI
import org.kodein.di.bindings.Factory
import org.kodein.di.bindings.Provider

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
        builder.Bind(generic<RalneTixNetworkService>(), null, null).with(Provider(builder.contextType, generic<RalneTixNetworkServiceImpl>(), RalneTixNetworkServiceProvider))
        // Same provider pattern, so each RalneTixAnalyticsSessionFactoryImpl receives its own
        // new repository.
        builder.Bind(generic<RalneTixMainAssetAdRepository>(), null, null).with(Provider(builder.contextType, generic<RalneTixMainAssetAdRepositoryImpl>(), RalneTixAdRepositoryProvider))
        // Factory keyed by RalneTixAdvertServiceFactoryArgs. Callers must pass args, and each
        // call runs RalneTixAdvertServiceFactoryCreator again with no caching.
        builder.Bind(generic<RalneTixAdvertServiceFactory>(), null, null).with(Factory(builder.contextType, generic<RalneTixAdvertServiceFactoryArgs>(), generic<RalneTixAdvertServiceFactoryImpl>(), RalneTixAdvertServiceFactoryCreator))
        // Factory taking a String. RalneTixAdvertServiceFactoryCreator supplies its proxy
        // endpoint here, so changing this argument type breaks that lookup.
        builder.Bind(generic<RalneTixAnalyticsSessionFactory>(), null, null).with(Factory(builder.contextType, generic<String>(), generic<RalneTixAnalyticsSessionFactoryImpl>(), RalneTixAnalyticsSessionFactoryCreator))
        // Factory keyed by listener args, which RalneTixAdvertServiceFactoryCreator builds from
        // its own addonCallbackDelegate.
        builder.Bind(generic<RalneTixAnalyticsSessionListener>(), null, null).with(Factory(builder.contextType, generic<RalneTixAnalyticsSessionListenerArgs>(), generic<RalneTixAnalyticsSessionListenerImpl>(), RalneTixAnalyticsSessionListenerCreator))
    }
}
