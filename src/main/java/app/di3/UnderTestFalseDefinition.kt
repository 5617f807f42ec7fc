package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches Koin's definition signature, so it can be passed directly to single().
 */
object UnderTestFalseDefinition : (Scope, ParametersHolder) -> Boolean {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Boolean {
        // The value bound to the `underTest` qualifier is always false here.
        return false
    }
}
