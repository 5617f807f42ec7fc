/*
 * Groups Koin registrations for configuration, login serializers and telemetry into Module
 * extension lambdas, each binding a type to a builder lambda held in ConfigModuleDefinition. A
 * caller applies these lambdas inside a Koin module declaration. Definitions look each other up by
 * type and qualifier only when first requested, so the view model resolves only if the config
 * service and telemetry lambdas are also applied. Those two supply the base URL string and the
 * SharedPreferences it needs.
 */
package app.config.di

import android.content.SharedPreferences
import com.sky.sport.config.data.ConfigService
import com.sky.sport.config.domain.ConfigRepository
import com.sky.sport.config.viewmodel.ConfigViewModel
import io.opentelemetry.api.OpenTelemetry
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module

internal object ConfigModule {
    internal val registerLoginSerializers: Module.() -> Unit = {
    single<SerializersModule>(
            qualifier = com.sky.sport.di.loginSerializers,
            `definition` = ConfigModuleDefinition.loginSerializers,
        )
    }
    /**
     * factory builds a new repository on every lookup, while each single here keeps one instance
     * per container, created lazily.
     */
    internal val registerConfigRepository: Module.() -> Unit = {

        factory<ConfigRepository>(
            `definition` = ConfigModuleDefinition.configRepository,
        )
    }
    /**
     * The base URL String is told apart from any other String binding only by its baseUrl
     * qualifier.
     */
    internal val registerConfigService: Module.() -> Unit = {

        single<String>(
            qualifier = com.sky.sport.di.baseUrl,
            createdAtStart = false,
            `definition` = ConfigModuleDefinition.baseUrl,
        )
        single<ConfigService>(
            `definition` = ConfigModuleDefinition.configService,
        )
    }
    internal val registerConfigViewModel: Module.() -> Unit = {

        factory<ConfigViewModel>(
            `definition` = ConfigModuleDefinition.configViewModel,
        )
    }
    internal val registerTelemetry: Module.() -> Unit = {

        single<OpenTelemetry>(
            qualifier = null,
            createdAtStart = false,
            `definition` = ConfigModuleDefinition.openTelemetry,
        )
        single<SharedPreferences>(
            qualifier = null,
            createdAtStart = false,
            `definition` = ConfigModuleDefinition.sharedPreferences,
        )
    }
}
