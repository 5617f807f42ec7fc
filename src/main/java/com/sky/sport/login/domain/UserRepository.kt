/*
 * Exposes the user as a flow and declares suspending calls that log in by code or by token with a
 * Boolean result, save or request tokens, log out and delete.
 */
package com.sky.sport.login.domain

import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface UserRepository {

    fun user(): Flow<User>

    suspend fun login(url: String, code: String, state: UUID): Boolean

    suspend fun login(accessToken: String, wholesaleProviderToken: String?): Boolean

    suspend fun saveAccessToken(accessToken: String, wholesaleProviderToken: String?)

    suspend fun requestAccessToken(url: String, code: String): String?

    suspend fun logout(clearOttToken: () -> Unit)

    suspend fun delete()
}
