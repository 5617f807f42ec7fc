/*
 * Holds the access token read from the access_token field of a serialized token response.
 */
package com.sky.sport.login.data

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccessTokenResponse(
    @SerialName("access_token")
    val accessToken: String,
)
