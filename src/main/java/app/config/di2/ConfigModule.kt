/*
 * Registers a single Koin ConfigService singleton in the given module, built by
 * MockConfigServiceFactory.
 */
package app.config.di2

import com.sky.sport.config.data.ConfigService
import org.koin.core.module.Module

object ConfigModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ConfigService>(definition = MockConfigServiceFactory)
    }
}
