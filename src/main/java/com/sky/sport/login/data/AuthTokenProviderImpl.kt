/*
 * Stores the access token and an optional wholesale provider token in the given SharedPreferences
 * under two fixed keys, exposing each as a Flow and as a direct read. Logged-in state comes only
 * from whether the access token is present. Saving and removal each run in one edit block, so both
 * keys change together.
 */
package com.sky.sport.login.data

import android.content.SharedPreferences

import androidx.core.content.edit

import com.sky.sport.commonui.extensions.getStringFlow
import com.sky.sport.interfaces.login.AuthTokenProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AuthTokenProviderImpl(private val loginSharedPreferences: SharedPreferences) : AuthTokenProvider {
    /**
     * A stored wholesale token alone does not count as logged in; only a non-null access token
     * does.
     */
    override fun isLoggedIn(): Flow<Boolean> = loadAccessToken().map { it != null }

    override fun isLoggedInSync(): Boolean = loadAccessTokenSync() != null

    override fun loadAccessToken(): Flow<String?> {
        return loginSharedPreferences.getStringFlow(KEY_TOKEN, null)
    }

    override fun loadAccessTokenSync(): String? = loginSharedPreferences.getString(KEY_TOKEN, null)

    override fun loadWholesaleProviderToken(): Flow<String?> {
        return loginSharedPreferences.getStringFlow(WP_KEY_TOKEN, null)
    }

    override fun loadWholesaleProviderTokenSync(): String? = loginSharedPreferences.getString(WP_KEY_TOKEN, null)

    override fun removeTokenFromStore() {
        loginSharedPreferences.edit {
            remove(KEY_TOKEN)
            remove(WP_KEY_TOKEN)
        }
    }

    override fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?) {
        loginSharedPreferences.edit {
            putString(KEY_TOKEN, accessToken)
            // Passing null clears any earlier wholesale token, so a save never leaves one from a
            // previous session beside the new access token.
            if (wholesaleProviderToken != null) {
                putString(WP_KEY_TOKEN, wholesaleProviderToken)
            } else {
                remove(WP_KEY_TOKEN)
            }
        }
    }
}

private const val KEY_TOKEN = "token"

private const val WP_KEY_TOKEN = "wp_token"
