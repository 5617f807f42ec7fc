/*
 * Fakes a signed-in user repository: every login path stores the constructor tokens through the
 * given AuthTokenProvider and returns true, and the user flow is built from whatever that provider
 * loads.
 */
package com.sky.sport.login.data.mock

import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.domain.User
import com.sky.sport.login.domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import java.util.UUID

class FakeSignedInUserRepository(
    private val fakeAccessToken: String,
    private val fakeWholesaleProviderToken: String?,
    private val authTokenProvider: AuthTokenProvider
) : UserRepository {
    override suspend fun login(
        url: String,
        code: String,
        state: UUID
    ): Boolean = login(requestAccessToken(url, code), null)

    override suspend fun login(
        accessToken: String,
        wholesaleProviderToken: String?
    ): Boolean {
        saveAccessToken(accessToken, wholesaleProviderToken)
        return true
    }

    override suspend fun requestAccessToken(url: String, code: String): String = fakeAccessToken

    /**
     * The arguments are not used; the constructor tokens are what reach the provider.
     */
    override suspend fun saveAccessToken(
        accessToken: String,
        wholesaleProviderToken: String?
    ) = authTokenProvider.saveTokenToStore(fakeAccessToken, fakeWholesaleProviderToken)

    /**
     * zip pairs the first value of each flow, so a provider that emits once yields one User, and
     * that User is LoggedOut only when the access token is null.
     */
    override fun user(): Flow<User> = authTokenProvider.loadAccessToken().zip(
        authTokenProvider.loadWholesaleProviderToken()
    ) { accessToken, wholesaleProviderToken ->
        if (accessToken == null) User.LoggedOut else User.LoggedIn(accessToken, wholesaleProviderToken)
    }

    override suspend fun logout(clearOttToken: () -> Unit) {
        clearOttToken()
        delete()
    }

    override suspend fun delete() {
        authTokenProvider.removeTokenFromStore()
        authTokenProvider.loadAccessToken()
    }
}
