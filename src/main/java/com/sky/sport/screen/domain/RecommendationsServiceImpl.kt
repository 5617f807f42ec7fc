/*
 * Fetches a recommendations screen from a URL with the shared headers and turns the raw body into
 * either a Screen or a BffError. Callers therefore get one result type for both success and error
 * payloads.
 */
package com.sky.sport.screen.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class RecommendationsServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>,
) : RecommendationsService {
    override suspend fun recommendations(url: String): Either<BffError, Screen> {
        val headers = commonHeaders.toMap()
        val response = client.get(url, headers, mapOf())
        val body = response.getRawBody()
        return try {
            json.decodeFromString<Screen>(body).right()
        } catch (e: SerializationException) {
            // Fall back to the error payload; rethrow the original failure if that does not parse either
            val errorResult = runCatching { json.decodeFromString<BffError>(body).left() }
            // A body that parses as neither type rethrows the Screen parse exception rather than
            // the BffError one. Failures in client.get or getRawBody are outside the try and
            // propagate unchanged.
            if (errorResult.isFailure) throw e else errorResult.getOrNull()!!
        }
    }
}
