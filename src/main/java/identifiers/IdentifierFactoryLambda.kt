/*
 * Builds the two identifier types as Koin definitions from one class, choosing the product by the
 * variant number. The user identifier is built on top of an advertising identifier resolved from
 * the same scope.
 */
package identifiers

import com.sky.sport.identifiers.AdvertisingIdentifier
import com.sky.sport.identifiers.UserIdentifier
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// variant 0 builds the advertising identifier, any other value the user identifier
class IdentifierFactoryLambda(val variant: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (variant) {
            // Each branch resolves its dependency through scope.get, which throws if that type
            // cannot be resolved. Variant 1 therefore also needs an AdvertisingIdentifier
            // definition.
            0 -> AdvertisingIdentifier(scope.get<CoroutineDispatcher>(qualifier = null, parameters = null))
            else -> UserIdentifier(scope.get<AdvertisingIdentifier>(qualifier = null, parameters = null))
        }

    companion object {
        val ADVERTISING_IDENTIFIER_FACTORY = IdentifierFactoryLambda(0)
        val USER_IDENTIFIER_FACTORY = IdentifierFactoryLambda(1)
    }
}
