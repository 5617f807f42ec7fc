/*
 * Defines Koin definition lambdas that each take a Scope and a ParametersHolder and build one
 * common dependency. Most ignore both arguments and construct a fresh object. deviceInfoFactory
 * and reloadContentUseCaseFactory instead resolve their inputs from the scope. So the qualified
 * device values, a TimeProvider and a DynamicScreenUrlRepository must already be registered when
 * those two run.
 */
package app.di.modules

import com.sky.sport.common.di.provideCommonSerializersModule
import com.sky.sport.common.domain.DeviceInfo
import com.sky.sport.common.domain.TopAppBarVisibilityStateManagerImpl
import com.sky.sport.common.domain.provider.MockTimeProvider
import com.sky.sport.common.domain.provider.SystemTimeProvider
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.useCase.DynamicScreenUrlRepository
import com.sky.sport.common.useCase.DynamicScreenUrlRepositoryImpl
import com.sky.sport.common.useCase.ReloadContentUseCaseImpl
import com.sky.sport.di.deviceModel
import com.sky.sport.di.deviceOS
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonDependencyFactories {
    val serializersModuleFactory: (scope: Scope, parameterSet: ParametersHolder) -> SerializersModule = { _, _ ->
        provideCommonSerializersModule()
    }

    val topAppBarStateManagerFactory: (scope: Scope, parameterSet: ParametersHolder) -> TopAppBarVisibilityStateManagerImpl = { _, _ ->
        TopAppBarVisibilityStateManagerImpl()
    }

    val dynamicScreenUrlRepositoryFactory: (scope: Scope, parameterSet: ParametersHolder) -> DynamicScreenUrlRepositoryImpl = { _, _ ->
        DynamicScreenUrlRepositoryImpl()
    }

    /**
     * Reads a String under deviceModel and an Int under deviceOS. Koin fails the lookup if either
     * qualifier isn't bound with exactly that type.
     */
    val deviceInfoFactory: (scope: Scope, parameterSet: ParametersHolder) -> DeviceInfo = { scope, _ ->
        val model = scope.get<String>(qualifier = deviceModel)
        val osVersion = scope.get<Int>(qualifier = deviceOS)
        DeviceInfo(model, osVersion)
    }

    val mockTimeProviderFactory: (scope: Scope, parameterSet: ParametersHolder) -> MockTimeProvider = { _, _ ->
        MockTimeProvider()
    }

    val systemTimeProviderFactory: (scope: Scope, parameterSet: ParametersHolder) -> SystemTimeProvider = { _, _ ->
        SystemTimeProvider()
    }

    /**
     * TimeProvider is resolved by interface, so this receives whichever provider, mock or system,
     * the loaded module bound.
     */
    val reloadContentUseCaseFactory: (scope: Scope, parameterSet: ParametersHolder) -> ReloadContentUseCaseImpl = { scope, _ ->
        val timeProvider = scope.get<TimeProvider>()
        val dynamicScreenUrlRepository = scope.get<DynamicScreenUrlRepository>()
        ReloadContentUseCaseImpl(timeProvider, dynamicScreenUrlRepository)
    }
}
