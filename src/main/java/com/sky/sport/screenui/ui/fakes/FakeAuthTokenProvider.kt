/*
 * Stands in for an AuthTokenProvider that is always logged out: saving and removing tokens do
 * nothing, every token read yields null, and both login checks yield false.
 */
package com.sky.sport.screenui.ui.fakes

import com.sky.sport.interfaces.login.AuthTokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FakeAuthTokenProvider : AuthTokenProvider {
    override fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?) {}
    override fun removeTokenFromStore() {}
    /**
     * Each call builds a new MutableStateFlow holding null, so a collector gets one null and then
     * waits without any further emission.
     */
    override fun loadAccessToken(): Flow<String?> = MutableStateFlow<String?>(null)
    override fun loadAccessTokenSync(): String? = null
    override fun loadWholesaleProviderToken(): Flow<String?> = MutableStateFlow<String?>(null)
    override fun loadWholesaleProviderTokenSync(): String? = null
    override fun isLoggedInSync(): Boolean = false
    override fun isLoggedIn(): Flow<Boolean> = MutableStateFlow(false)
}
