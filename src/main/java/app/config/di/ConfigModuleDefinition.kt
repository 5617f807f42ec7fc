/*
 * Holds the builder lambdas that the Koin registrations call, each taking the resolving Scope and
 * building one object from dependencies looked up in that scope. The parameters holder is never
 * read, and every lookup passes null parameters. The chain runs from view model to repository to
 * service to request client. Telemetry reads the shared preferences built here plus a string bound
 * under the territoryHeader qualifier.
 */
package app.config.di

import android.content.Context
import android.content.SharedPreferences
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.config.data.ConfigService
import com.sky.sport.config.data.ConfigServiceImpl
import com.sky.sport.config.data.NetworkConfigRepository
import com.sky.sport.config.di.provideLoginSerializersModule
import com.sky.sport.config.di.provideOpenTelemetry
import com.sky.sport.config.domain.ConfigRepository
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigModuleDefinition {
    internal val loginSerializers = { scope: Scope, it: ParametersHolder ->
        provideLoginSerializersModule()
    }
    /**
     * Each get runs when the repository is built, so a missing ConfigService, CoroutineDispatcher
     * or ConnectivityChecker binding makes this lambda throw instead of returning.
     */
    internal val configRepository = { scope: Scope, it: ParametersHolder ->
        NetworkConfigRepository(scope.get<ConfigService>(qualifier = null, parameters = null), scope.get<CoroutineDispatcher>(qualifier = null, parameters = null), scope.get<ConnectivityChecker>(qualifier = null, parameters = null))
    }
    internal val baseUrl = { scope: Scope, it: ParametersHolder ->
        com.sky.sport.config.di.baseUrl(scope.get<Context>(qualifier = null, parameters = null))
    }
    /**
     * The third argument is found by the commonHeaders qualifier alone, with its type inferred
     * from the constructor parameter.
     */
    internal val configService = { scope: Scope, it: ParametersHolder ->
        ConfigServiceImpl(
            scope.get<RequestClient>(qualifier = null, parameters = null),
            scope.get<Json>(qualifier = null, parameters = null),
            scope.get(
                qualifier = com.sky.sport.di.commonHeaders,
                parameters = null,
            ),
        )
    }
    /**
     * The String lookup must carry the baseUrl qualifier, because that binding is registered only
     * under it.
     */
    internal val configViewModel = { scope: Scope, it: ParametersHolder ->
        ConfigViewModel(
            scope.get<ConfigRepository>(qualifier = null, parameters = null),
            scope.get<String>(
                qualifier = com.sky.sport.di.baseUrl,
                parameters = null,
            ),
            scope.get<SharedPreferences>(qualifier = null, parameters = null),
        )
    }
    /**
     * Receives the same SharedPreferences singleton as the view model, since both resolve the one
     * unqualified binding.
     */
    internal val openTelemetry = { scope: Scope, it: ParametersHolder ->
        provideOpenTelemetry(
            scope.get<SharedPreferences>(qualifier = null, parameters = null),
            scope.get<String>(qualifier = com.sky.sport.di.territoryHeader, parameters = null),
        )
    }
    /**
     * Needs an Android Context bound in the scope.
     */
    internal val sharedPreferences = { scope: Scope, it: ParametersHolder ->
        com.sky.sport.commonui.di.sharedPreferences(scope.get<Context>(qualifier = null, parameters = null))
    }
}
