/*
 * Koin definition that builds the ConfigService through mockService, resolving its Json, Context
 * and CoroutineDispatcher from the scope doing the lookup.
 */
package app.config.di2

import android.content.Context
import com.sky.sport.config.data.ConfigService
import com.sky.sport.config.di.mock.mockService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MockConfigServiceFactory : (Scope, ParametersHolder) -> ConfigService {
    /**
     * The definition parameters go unused, and each of the three dependencies must already be
     * resolvable in the scope.
     */
    override fun invoke(scope: Scope, parameters_: ParametersHolder): ConfigService =
        mockService(scope.get<Json>(), scope.get<Context>(), scope.get<CoroutineDispatcher>())
}
