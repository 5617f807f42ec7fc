/*
 * Produces Koin singleton values by variant. Variants 0 and 1 read the two token strings from
 * USE_MOCK_SIGNED_IN_USER, and any other number yields true. The companion properties tie each
 * variant to its declared type, because invoke only casts to T unchecked.
 */
package app.di3

import com.sky.sport.coredi.USE_MOCK_SIGNED_IN_USER
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Singleton definitions for the mock signed-in user's tokens and the under-test flag. */
@Suppress("unused")
internal class MockTokenDefinitions<T>(private val variant: Int) : (Scope, ParametersHolder) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: ParametersHolder): T {
        return when (variant) {
            // The cast to String throws if the entry is absent or holds another type.
            0 -> USE_MOCK_SIGNED_IN_USER["accessToken"] as String
            1 -> USE_MOCK_SIGNED_IN_USER["wholesaleProviderToken"] as String
            else -> true
        } as T
    }

    companion object {
        val accessTokenProvider: MockTokenDefinitions<String>
            get() = MockTokenDefinitions(0)
        val wholesaleProviderTokenProvider: MockTokenDefinitions<String>
            get() = MockTokenDefinitions(1)
        val underTestProvider: MockTokenDefinitions<Boolean>
            get() = MockTokenDefinitions(2)
    }
}
