/*
 * Sends a GET request with the shared headers and decodes the raw body as an InitResponse. If that
 * decoding fails, the body is read as a JSON string error message instead.
 */
package com.sky.sport.group.streaming.domain.geo

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class InitServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>
) : InitService {
    override suspend fun fetchInitResponse(url: String): Either<String, InitResponse> {
        val response = client.get(url, commonHeaders.toMap(), emptyMap())
        val body = response.getRawBody()

        return try {
            // Only SerializationException is caught here, so request failures and any other
            // exceptions reach the caller unchanged.
            json.decodeFromString<InitResponse>(body).right()
        } catch (parsingException: SerializationException) {
            // A plain JSON string body is treated as an error message; anything else rethrows the original failure
            runCatching { json.decodeFromString<String>(body).left() }.getOrElse { throw parsingException }
        }
    }
}
