/*
 * Describes the serializable body of an access-token request, with all its fields nested under one
 * token object.
 */
package com.sky.sport.login.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccessTokenRequest(val token: Token) {
    /**
     * Grant type defaults to authorization_code, so callers need to pass only the client id and
     * the code.
     */
    @Serializable
    @Keep
    data class Token(
        @SerialName("client_id")
            val clientId: String,
        @SerialName("grant_type")
            val grantType: String = "authorization_code",
        @SerialName("code")
            val code: String
    )
}
