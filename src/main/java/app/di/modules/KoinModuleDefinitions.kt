/*
 * Wraps the shared factories in Koin module-builder lambdas that register each one as a single.
 * Koin creates that instance on first lookup and reuses it. Each is bound to its interface or base
 * type, so consumers ask for TimeProvider and similar types, not the Impl classes.
 */
package app.di.modules

import com.sky.sport.common.domain.DeviceInfo
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.useCase.DynamicScreenUrlRepository
import com.sky.sport.common.useCase.ReloadContentUseCase
import com.sky.sport.di.commonUiSerializers
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module

object KoinModuleDefinitions {
    /**
     * The SerializersModule is bound under the commonUiSerializers qualifier, so an unqualified
     * lookup won't find it.
     */
    val commonModule: Module.() -> Unit = {
        single<SerializersModule>(commonUiSerializers, definition = CommonDependencyFactories.serializersModuleFactory)
        single<TopAppBarVisibilityStateManager>(definition = CommonDependencyFactories.topAppBarStateManagerFactory)
    }

    val dynamicScreenUrlModule: Module.() -> Unit = {
        single<DynamicScreenUrlRepository>(definition = CommonDependencyFactories.dynamicScreenUrlRepositoryFactory)
    }

    val deviceInfoModule: Module.() -> Unit = {
        single<DeviceInfo>(definition = CommonDependencyFactories.deviceInfoFactory)
    }

    /**
     * This and systemTimeProviderModule both bind TimeProvider. Loading both gives one type two
     * definitions, which Koin's override setting either replaces or rejects.
     */
    val mockTimeProviderModule: Module.() -> Unit = {
        single<TimeProvider>(definition = CommonDependencyFactories.mockTimeProviderFactory)
    }

    val systemTimeProviderModule: Module.() -> Unit = {
        single<TimeProvider>(definition = CommonDependencyFactories.systemTimeProviderFactory)
    }

    val reloadContentUseCaseModule: Module.() -> Unit = {
        single<ReloadContentUseCase>(definition = CommonDependencyFactories.reloadContentUseCaseFactory)
    }
}
