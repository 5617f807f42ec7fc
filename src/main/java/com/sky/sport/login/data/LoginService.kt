/*
 * Declares the call exchanging a login request for a token response or error string.
 */
package com.sky.sport.login.data

import arrow.core.Either

interface LoginService {
    suspend fun accessToken(
        url: String,
        requestData: AccessTokenRequest,
    ): Either<String, AccessTokenResponse>
}
