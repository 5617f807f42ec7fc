/*
 * Builds the dynamic theme objects Koin requests. Variant 0 makes a new repository, and any other
 * variant makes a use case wired to the repository resolved from the same scope, so the use case
 * only resolves when a DynamicThemeRepository definition is present.
 */
package app.dynamictheme.di

import com.sky.sports.events.domain.DynamicThemeRepository
import com.sky.sports.events.domain.DynamicThemeRepositoryImpl
import com.sky.sports.events.useCase.DynamicThemeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Each instance builds one dynamic theme singleton, chosen by [variant].
internal class DynamicThemeSingletonFactory(
    private val variant: Int
) : Function2<Scope, ParametersHolder, Any> {
    companion object {
        val dynamicThemeRepositoryFactory = DynamicThemeSingletonFactory(0)
        val dynamicThemeUseCaseFactory = DynamicThemeSingletonFactory(1)
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder,) = when(variant) {
        0 -> { DynamicThemeRepositoryImpl() }
        else -> {val repository = scope.get<DynamicThemeRepository>(null, null)

            DynamicThemeUseCaseImpl(repository)
        }
    }
}
