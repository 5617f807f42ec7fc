/*
 * Fetches config and environment JSON with the RequestClient and decodes the raw body into the
 * success model. If that fails, it tries to decode the same body as a BffError. Both methods
 * follow the same path: a GET with the common headers, then read the raw body, then try the model,
 * then the error shape. A SerializationException from the model decode is rethrown only if the
 * error decode also fails.
 */
package com.sky.sport.config.data

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.config.AppConfig
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ConfigServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>
) : ConfigService {

    override suspend fun configContent(url: String): Either<BffError, AppConfig> {
        val response = client.get(
            url = url,
            headers = commonHeaders.toMap(),
            attributes = emptyMap()
        )
        val responseString = response.getRawBody()
        try {
            // Only SerializationException is caught, so any other exception thrown while decoding
            // goes to the caller unchanged.
            return json.decodeFromString<AppConfig>(responseString).right()
        } catch (e: SerializationException) {
            // Fall back to an error body; rethrow the original failure if that doesn't parse either
            return runCatching { json.decodeFromString<BffError>(responseString).left() }
                .getOrElse { throw e }
        }
    }

    override suspend fun environmentsContent(url: String): Either<BffError, SwitchEnvironmentModel> {
        // Adds a Basic Authorization header and a no-auth attribute. Map plus lets the right-hand
        // pair win, so this header replaces any Authorization entry from commonHeaders.
        val response = client.get(
            url = url,
            headers = commonHeaders.toMap() + ("Authorization" to "Basic <ENVIRONMENTS_API_KEY>"),
            attributes = mapOf("no-auth" to true)
        )
        val responseString = response.getRawBody()
        try {
            return json.decodeFromString<SwitchEnvironmentModel>(responseString).right()
        } catch (e: SerializationException) {
            // Fall back to an error body; rethrow the original failure if that doesn't parse either
            return runCatching { json.decodeFromString<BffError>(responseString).left() }
                .getOrElse { throw e }
        }
    }
}
