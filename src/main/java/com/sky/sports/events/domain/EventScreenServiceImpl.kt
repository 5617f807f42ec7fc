/*
 * Sends a GET with the shared headers and decodes the raw response body as an EventScreen,
 * returned on the Right. If that decode fails, the same body is decoded as a BffError and returned
 * on the Left, so a server error payload becomes a normal result.
 */
package com.sky.sports.events.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

public class EventScreenServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>,
) : EventScreenService {

    override suspend fun eventScreen(url:String): Either<BffError, EventScreen> {
        val response = client.get(url, commonHeaders.toMap(), emptyMap())

        return with(response.getRawBody()) {
            try {
                // Only a SerializationException leads to the error-body fallback; any other
                // exception from the request or decoding propagates to the caller.
                json.decodeFromString<EventScreen>(this).right()
            } catch (exception: SerializationException) {
                // Fall back to the error body; if that fails too, the original error is rethrown
                runCatching {
                    json.decodeFromString<BffError>(this).left()
                }.getOrElse { throw exception }
            }
        }
    }
}
