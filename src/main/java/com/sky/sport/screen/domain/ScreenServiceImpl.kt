/*
 * Fetches three kinds of screen from a URL with the shared headers and decodes the raw body into
 * the requested type, or into a BffError when the body is an error payload. All three methods
 * follow one sequence: build headers, GET, read the body, try the success type, then fall back to
 * BffError. They share only the injected client, Json instance and header list, so calls need no
 * particular order.
 */
package com.sky.sport.screen.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class ScreenServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>
) : ScreenService {

    override suspend fun screen(url: String): Either<BffError, Screen> {
        val headers = commonHeaders.toMap()
        val response = client.get(url, headers, mapOf())
        val body = response.getRawBody()
        return try {
            json.decodeFromString<Screen>(body).right()
        } catch (e: SerializationException) {
            // Fall back to the error payload; rethrow the original failure if that does not parse either
            val errorResult = runCatching {
                json.decodeFromString<BffError>(body).left()
            }
            // The !! cannot fail: a successful runCatching here always holds a Left, never null.
            if (errorResult.isFailure) throw e else errorResult.getOrNull()!!
        }
    }

    /**
     * Same decode-or-error sequence as screen, but targeting WebScreen. A body that fits neither
     * type rethrows the WebScreen parse exception.
     */
    override suspend fun webScreen(url: String): Either<BffError, WebScreen> {
        val headers = commonHeaders.toMap()
        val response = client.get(url, headers, mapOf())
        val body = response.getRawBody()
        return try {
            json.decodeFromString<WebScreen>(body).right()
        } catch (e: SerializationException) {
            val errorResult = runCatching {
                json.decodeFromString<BffError>(body).left()
            }
            if (errorResult.isFailure) throw e else errorResult.getOrNull()!!
        }
    }

    /**
     * Same sequence again, decoding EntityPreferenceScreen. An error payload becomes a Left, and
     * unparseable bodies rethrow the original exception.
     */
    override suspend fun preferenceSearchScreens(url: String): Either<BffError, EntityPreferenceScreen> {
        val headers = commonHeaders.toMap()
        val response = client.get(url, headers, mapOf())
        val body = response.getRawBody()
        return try {
            json.decodeFromString<EntityPreferenceScreen>(body).right()
        } catch (e: SerializationException) {
            val errorResult = runCatching {
                json.decodeFromString<BffError>(body).left()
            }
            if (errorResult.isFailure) throw e else errorResult.getOrNull()!!
        }
    }
}
