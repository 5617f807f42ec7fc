/*
 * Stands in for a token store with no tokens: both loads give null, as a one-value flow or
 * directly, while the logged-in answer is the constructor flag, false by default. Saving and
 * removing do nothing.
 */
package com.sky.sport.login.data.mock

import com.sky.sport.interfaces.login.AuthTokenProvider
import kotlinx.coroutines.flow.flowOf

class MockAuthTokenProvider(
    private val loggedIn: Boolean = false
) : AuthTokenProvider {
    override fun saveTokenToStore(
        accessToken: String,
        wholesaleProviderToken: String?
    ) {
    }

    override fun isLoggedIn() = flowOf(loggedIn)
    override fun isLoggedInSync() = loggedIn
    override fun loadAccessToken() = flowOf(null)
    override fun loadAccessTokenSync(): String? = null
    override fun loadWholesaleProviderToken() = flowOf(null)
    override fun loadWholesaleProviderTokenSync(): String? = null
    override fun removeTokenFromStore() = Unit
}
