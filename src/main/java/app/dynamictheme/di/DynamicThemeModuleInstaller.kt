/*
 * Registers two Koin singletons, the dynamic theme repository and its use case, in the module
 * passed to invoke. Construction of each is delegated to the matching DynamicThemeSingletonFactory
 * instance.
 */
package app.dynamictheme.di

import com.sky.sports.events.domain.DynamicThemeRepository
import com.sky.sports.events.useCase.DynamicThemeUseCase
import org.koin.core.definition.Definition
import org.koin.core.module.Module

internal class DynamicThemeModuleInstaller() : Function1<Module, Unit> {
    companion object {
        val instance = DynamicThemeModuleInstaller()
    }

    /**
     * The casts are needed because both factories are typed to return Any rather than the bound
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {

        module.single<DynamicThemeRepository>(
            definition = DynamicThemeSingletonFactory.dynamicThemeRepositoryFactory as Definition<DynamicThemeRepository>)
        module.single<DynamicThemeUseCase>(
            definition = DynamicThemeSingletonFactory.dynamicThemeUseCaseFactory as Definition<DynamicThemeUseCase>)
    }
}
