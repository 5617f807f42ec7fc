package com.sky.sport.interfaces.login

import kotlinx.coroutines.flow.Flow

interface AuthTokenProvider {
    /** Synchronously load the access token */
    fun loadAccessTokenSync(): String?

    /** Synchronously check if user is logged in */
    fun isLoggedInSync(): Boolean

    /** Asynchronously load the access token */
    fun loadAccessToken(): Flow<String?>

    /** Asynchronously check if user is logged in */
    fun isLoggedIn(): Flow<Boolean>

    fun loadWholesaleProviderTokenSync(): String?

    fun loadWholesaleProviderToken(): Flow<String?>

    fun removeTokenFromStore()

    /**
     * Saves both tokens together; the wholesale provider token may be null.
     */
    fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?)
}
