/*
 * Maps optional login credentials to a User. A null name gives LoggedOut; otherwise the result is
 * LoggedIn, and the secret is passed through even when it is null.
 */
package app.login.data

import com.sky.sport.login.domain.User

object LoggedInUserBuilder : suspend (String?, String?) -> User {

    override suspend fun invoke(loginName: String?, loginSecret: String?): User {
        return when (loginName) {
            null -> User.LoggedOut
            else -> User.LoggedIn(loginName, loginSecret)
        }
    }
}
