/*
 * Handles the user's login lifecycle. It checks the returned state against the current login
 * journey, exchanges the code for an access token through the login service, and stores the tokens
 * through the token provider. It also updates notification tags. Logout runs a caller-supplied
 * clear step, removes the stored tokens and tags the user as logged out. The current user is built
 * by pairing the two stored token flows.
 */
package com.sky.sport.login.data

import arrow.core.Either

import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.login.domain.LoginConfig
import com.sky.sport.login.domain.LoginJourneyRepository
import com.sky.sport.login.domain.User
import com.sky.sport.login.domain.UserRepository
import com.sky.sports.logging.data.Log

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip

class SecureUserRepository(
    private val loginService: LoginService,
    private val loginConfig: LoginConfig,
    private val loginJourneyRepository: LoginJourneyRepository,
    private val authTokenProvider: AuthTokenProvider,
    private val notificationsManager: NotificationsManager,
) : UserRepository {

    override suspend fun login(url: String, code: String, state: UUID): Boolean {
        val generatedState = loginJourneyRepository.currentLoginJourneyState()
        // A mismatched state returns false before any network request is made.
        if (state != generatedState) {
            Log.e("Received state UUID ($state) doesn't match generated one")
            return false
        }
        val accessToken = requestAccessToken(url, code)
        // This path always saves a null wholesale token, which removes any stored one.
        return if (accessToken != null) login(accessToken, null) else false
    }

    /**
     * Steps run in order: store tokens, add the logged-in tag, end the journey; it returns true
     * once they finish.
     */
    override suspend fun login(accessToken: String, wholesaleProviderToken: String?): Boolean {
        saveAccessToken(accessToken, wholesaleProviderToken)
        notificationsManager.addLoggedInTag()
        loginJourneyRepository.endLoginJourney()
        return true
    }

    override suspend fun delete() {
        authTokenProvider.removeTokenFromStore()
        authTokenProvider.loadAccessToken()
    }

    override suspend fun logout(clearOttToken: () -> Unit) {
        // The caller's clear step runs before the stored tokens are deleted.
        clearOttToken()
        delete()
        notificationsManager.addLoggedOutTag()
    }

    override suspend fun requestAccessToken(url: String, code: String): String? {
        val request = AccessTokenRequest(
            token = AccessTokenRequest.Token(
                clientId = loginConfig.clientId,
                code = code
            ),
        )

        // The error string from Left is not logged; only a fixed warning is written, and null
        // signals failure.
        return when (val response = loginService.accessToken(url, request)) {
            is Either.Left -> {
                Log.w("Requesting login access token failed.")
                null
            }
            is Either.Right -> response.value.accessToken
        }
    }

    override suspend fun saveAccessToken(accessToken: String, wholesaleProviderToken: String?) {
        authTokenProvider.saveTokenToStore(accessToken, wholesaleProviderToken)
    }

    override fun user(): Flow<User> {
        // zip pairs the n-th value of each flow, so a user is emitted only after both flows have
        // emitted. It maps to LoggedIn whenever the access token is non-null, even if the
        // wholesale token is null.
        return authTokenProvider.loadAccessToken()
            .zip(authTokenProvider.loadWholesaleProviderToken()) { accessToken, wpToken ->
                if (accessToken != null) {
                    User.LoggedIn(
                        accessToken = accessToken,
                        wholesaleProviderToken = wpToken,
                    )
                } else {
                    User.LoggedOut
                }
            }
    }
}
