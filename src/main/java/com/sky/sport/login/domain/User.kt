/*
 * Represents a user as either logged out or logged in with tokens.
 */
package com.sky.sport.login.domain

sealed interface User {

    data object LoggedOut : User

    data class LoggedIn(val accessToken: String, val wholesaleProviderToken: String? = null) : User
}
