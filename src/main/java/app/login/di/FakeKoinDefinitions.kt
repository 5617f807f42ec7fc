/*
 * Koin definition lambdas that build the signed-in fake user repository and token provider from
 * values resolved out of the current scope. Both read the fakeAccessToken-qualified string, which
 * must be registered or creation fails, and the fakeWholesaleProviderToken-qualified string, which
 * may be absent and then arrives as null.
 */
package app.login.di

import com.sky.sport.di.fakeAccessToken
import com.sky.sport.di.fakeWholesaleProviderToken
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.data.mock.FakeSignedInAuthTokenProvider
import com.sky.sport.login.data.mock.FakeSignedInUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FakeKoinDefinitions {
    /**
     * The repository also needs an AuthTokenProvider bound in the same scope.
     */
    val fakeSignedInUserRepository = { scope: Scope, _: ParametersHolder ->
        FakeSignedInUserRepository(
            fakeAccessToken = scope.get<String>(fakeAccessToken),
            fakeWholesaleProviderToken = scope.getOrNull<String>(fakeWholesaleProviderToken),
            authTokenProvider = scope.get<AuthTokenProvider>()
        )
    }

    val fakeSignedInAuthTokenProvider = { scope: Scope, _: ParametersHolder ->
        FakeSignedInAuthTokenProvider(
            fakeAccessToken = scope.get<String>(fakeAccessToken),
            fakeWholesaleProviderToken = scope.getOrNull<String>(fakeWholesaleProviderToken)
        )
    }
}
