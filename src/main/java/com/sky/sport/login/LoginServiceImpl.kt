/*
 * Requests an access token by posting the request to a url, then decodes the reply into an Either:
 * a parsed token response on the right, or an error string on the left.
 */
package com.sky.sport.login

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.login.data.AccessTokenRequest
import com.sky.sport.login.data.AccessTokenResponse
import com.sky.sport.login.data.LoginService

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class LoginServiceImpl(private val client: RequestClient, private val json: Json) : LoginService {
  /**
   * Sends no extra headers and sets the no-auth attribute to true.
   */
  override suspend fun accessToken(
    url: String,
    requestData: AccessTokenRequest,
  ): Either<String, AccessTokenResponse> =
    client
      .post(
        url,
        requestData,
        mapOf(),
        mapOf("no-auth" to true),
      ).let { response ->
        val body = response.getRawBody()
        try {
          json.decodeFromString<AccessTokenResponse>(body).right()
        } catch (e: SerializationException) {
          // Fall back to a plain string error body; rethrow the original failure if that fails too
          runCatching {
            // Decodes the body as a JSON string literal, so quoted error text becomes the left
            // value; any other shape rethrows the first exception.
            json.decodeFromString<String>(body).left()
          }.getOrElse { throw e }
        }
      }
}
