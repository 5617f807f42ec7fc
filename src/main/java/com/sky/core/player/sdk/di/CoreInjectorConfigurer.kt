package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.modules
import org.kodein.di.DI

/**
 * Configures CoreInjector's internal Kodein container: imports the internal module and then
 * registers all modules through [ModulesInitializer].
 */
class CoreInjectorConfigurer(private val injector: CoreInjectorImpl) : Function1<DI.MainBuilder, Unit> {
    override fun invoke(module: DI.MainBuilder) {
        // The internal module is imported before all others, with override disabled.
        // ModulesInitializer then registers the remaining modules.
        with(module) {
            import(injector.internalModule, allowOverride = false)
            modules(ModulesInitializer(injector))
        }
    }
}
