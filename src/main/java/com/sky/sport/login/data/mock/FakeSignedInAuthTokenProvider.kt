/*
 * Stands in for a token store that always reports a signed-in user: login state is fixed to true
 * and both tokens come from the constructor, each as a one-value flow or a direct value. Saving
 * and removing do nothing.
 */
package com.sky.sport.login.data.mock

import com.sky.sport.interfaces.login.AuthTokenProvider
import kotlinx.coroutines.flow.flowOf

class FakeSignedInAuthTokenProvider(
    private val fakeAccessToken: String,
    private val fakeWholesaleProviderToken: String?
) : AuthTokenProvider {
    override fun saveTokenToStore(
        accessToken: String,
        wholesaleProviderToken: String?
    ) {
    }

    override fun isLoggedIn() = flowOf(true)
    override fun isLoggedInSync() = true

    override fun loadAccessToken() = flowOf(fakeAccessToken)
    override fun loadAccessTokenSync() = fakeAccessToken

    override fun loadWholesaleProviderToken() = flowOf(fakeWholesaleProviderToken)
    override fun loadWholesaleProviderTokenSync() = fakeWholesaleProviderToken
    override fun removeTokenFromStore() = Unit
}
