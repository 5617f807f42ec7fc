/*
 * Constructs each streaming object Koin requests, and the variant fixed per instance picks which
 * one. Variants 0 to 2 resolve their inputs from the scope and call a constructor. This forms a
 * chain: the initialisation manager (2) needs the geolocation repository (0), which needs
 * InitService (1). Each definition must therefore be registered by the time the object that uses
 * it is first resolved. Variant 3 builds nothing and returns the concrete manager singleton typed
 * as its interface. Any other variant returns a new StreamingManagerImpl.
 */
package app.streaming.di

import android.content.Context
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.di.commonHeaders
import com.sky.sport.group.streaming.StreamingInitialisationManagerImpl
import com.sky.sport.group.streaming.StreamingParams
import com.sky.sport.group.streaming.domain.StreamingManagerImpl
import com.sky.sport.group.streaming.domain.geo.GeoLocationRepository
import com.sky.sport.group.streaming.domain.geo.InitService
import com.sky.sport.group.streaming.domain.geo.InitServiceImpl
import com.sky.sport.group.streaming.domain.geo.NetworkGeoLocationRepository
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each instance builds one streaming singleton, chosen by [variant].
internal class StreamingSingletonFactory(
    private val variant: Int
) : Function2<Scope, ParametersHolder, Any> {
    companion object {
        val geoLocationRepositoryFactory = StreamingSingletonFactory(0)
        val initServiceFactory = StreamingSingletonFactory(1)
        val streamingInitialisationManagerFactory = StreamingSingletonFactory(2)
        val streamingInitialisationManagerBinding = StreamingSingletonFactory(3)
        val streamingManagerFactory = StreamingSingletonFactory(4)
    }

    /**
     * [parameters] is ignored, so Koin parameters never reach these constructors; every dependency comes
     * from the scope, fetched in constructor argument order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder,) = when(variant) {
        // The InitService comes from variant 1's definition, and the dispatcher and connectivity
        // checker come from whatever unqualified bindings the scope holds.
        0 -> {
            val initService = scope.get<InitService>(null, null)

            val dispatcher = scope.get<CoroutineDispatcher>(null, null)

            val connectivityChecker = scope.get<ConnectivityChecker>(null, null)

            NetworkGeoLocationRepository(initService, dispatcher, connectivityChecker)
        }

        1 -> {
            val requestClient = scope.get<RequestClient>(null, null)

            val json = scope.get<Json>(null, null)

            // The commonHeaders qualifier selects that named header list instead of an unqualified
            // List<Header> binding.
            val headers = scope.get<List<Header>>(commonHeaders, null)

            InitServiceImpl(requestClient, json, headers)
        }

        // Resolving GeoLocationRepository here triggers variant 0, which in turn resolves
        // InitService, so one request builds the whole chain.
        2 -> {
            val context = scope.get<Context>(null, null)

            val authTokenProvider = scope.get<AuthTokenProvider>(null, null)

            val geoLocationRepository = scope.get<GeoLocationRepository>(null, null)

            val crashReporter = scope.get<CrashReporter>(null, null)

            val streamingParams = scope.get<StreamingParams>(null, null)

            StreamingInitialisationManagerImpl(context, authTokenProvider, geoLocationRepository, crashReporter, streamingParams)
        }

        // Because the manager is fetched from the scope rather than constructed, the interface
        // binding and the concrete binding share one instance.
        3 -> {
            val manager = scope.get<StreamingInitialisationManagerImpl>(null, null)
            manager as StreamingInitialisationManager
        }
        else -> {
            // This object takes no dependencies, so this branch never reads the scope.
            StreamingManagerImpl()
        }
    }
}
