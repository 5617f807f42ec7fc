/*
 * Koin definition lambda that ignores its scope and parameters and returns
 * provideNavigationSerializersModule()'s result.
 */
package app.navigation.di

import com.sky.sport.navigation.di.provideNavigationSerializersModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationSerializersProvider {
    val instance = { _: Scope, _: ParametersHolder ->
        provideNavigationSerializersModule()
    }
}
