/*
 * Stub AuthTokenProvider that reports a logged-out user. Login checks return false and every token
 * lookup returns null, both synchronously and as a flow. Saving and removing tokens do nothing.
 */
package com.sky.sport.eventcentreui.components

import com.sky.sport.interfaces.login.AuthTokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class WelvaZoStreamAuthTokenProvider : AuthTokenProvider {

    /**
     * Each call creates a new MutableStateFlow, so collectors see only its single initial value.
     */
    override fun isLoggedIn(): Flow<Boolean> = MutableStateFlow(false)

    override fun isLoggedInSync(): Boolean = false

    override fun loadAccessToken(): Flow<String?> = MutableStateFlow(null)

    override fun loadAccessTokenSync(): String? = null

    override fun loadWholesaleProviderToken(): Flow<String?> = MutableStateFlow(null)

    override fun loadWholesaleProviderTokenSync(): String? = null

    override fun removeTokenFromStore() { }

    override fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?) { }

}
