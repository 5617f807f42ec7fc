/*
 * Implements UserRepository with fixed answers and no state: both login calls return true,
 * requestAccessToken returns null, the user flow emits only User.LoggedOut, and saving, logout and
 * delete do nothing.
 */
package com.sky.sport.login.data.mock

import com.sky.sport.login.domain.User
import com.sky.sport.login.domain.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.UUID

class MockUserRepository : UserRepository {
    override suspend fun login(
        url: String,
        code: String,
        state: UUID
    ): Boolean = true

    override suspend fun login(
        accessToken: String,
        wholesaleProviderToken: String?
    ): Boolean = true

    override suspend fun requestAccessToken(
        url: String,
        code: String
    ): String? = null

    override suspend fun saveAccessToken(
        accessToken: String,
        wholesaleProviderToken: String?
    ) = Unit

    override fun user(): Flow<User> = flowOf(User.LoggedOut)
    /**
     * clearOttToken is never invoked here, so a caller that relies on it being cleared during
     * logout sees nothing happen.
     */
    override suspend fun logout(clearOttToken: () -> Unit) = Unit
    override suspend fun delete() = Unit
}
