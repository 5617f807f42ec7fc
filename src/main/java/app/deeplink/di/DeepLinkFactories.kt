/*
 * Builds deep link objects for Koin. Each instance is a function that takes the resolving scope
 * and parameters, and the variant fixed at construction picks which class to construct, pulling
 * its constructor arguments from that scope. DeepLinkModule casts the four shared companion
 * instances to typed definitions, so one object is built every time Koin invokes a definition.
 */
package app.deeplink.di

import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.deeplinkui.DeepLinkIntentAdapter
import com.sky.sport.deeplinkui.DeepLinkNavigationAdapter
import com.sky.sport.deeplinkui.DeepLinkRepositoryImpl
import com.sky.sport.deeplinkui.data.DeepLinkService
import com.sky.sport.deeplinkui.data.DeepLinkServiceImpl
import com.sky.sport.di.commonHeaders
import com.sky.sport.interfaces.data.RouteRepository
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.notification.ActionManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The variant selects which deep link dependency this definition builds.
class DeepLinkFactories(private val variant: Int) : (Scope, ParametersHolder) -> Any by ({
    scope: Scope, holder: ParametersHolder ->
        when(variant) {
            // Variant 0 needs a DeepLinkService from the scope, which variant 2 supplies once it
            // is registered.
            0 -> {
                DeepLinkRepositoryImpl(
                    scope.get<DeepLinkService>(),
                    scope.get<CoroutineDispatcher>(),
                    scope.get<ConnectivityChecker>()
                )
            }

            1 -> {
                DeepLinkNavigationAdapter(
                    scope.get<RouteRepository>(),
                )
            }

            // The headers argument is resolved by the commonHeaders qualifier, not by its type.
            2 -> {
                DeepLinkServiceImpl(
                    scope.get<RequestClient>(),
                    scope.get<Json>(),
                    scope.get(commonHeaders),
                )
            }

            else -> {
                // Any variant other than 0, 1 or 2, including 3 and negative values, yields the
                // intent adapter.
                DeepLinkIntentAdapter(
                    scope.get<ActionManager>(),
                )
            }
        }
    }) {

    // These shared instances let the module register definitions without creating new factory
    // objects.
    companion object {
        val repositoryFactory = DeepLinkFactories(0)
        val navigationAdapterFactory = DeepLinkFactories(1)
        val serviceFactory = DeepLinkFactories(2)
        val intentAdapterFactory = DeepLinkFactories(3)
    }
}
