/*
 * Fetches a URL with the shared headers and decodes the raw body. It first tries
 * StreamSelectorContent and, if that fails, tries a BffError. A successful content decode becomes
 * Right and a successful error decode becomes Left.
 */
package com.sky.sport.welvazo.network.streamSelector

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class StreamSelectorServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>,
) : StreamSelectorService {
    override suspend fun fetchStreamSelectorContent(url: String): Either<BffError, StreamSelectorContent> {
        // The headers list is turned into a map for the client, and an empty map goes as the third
        // argument.
        val networkResponse = client.get(url, commonHeaders.toMap(), emptyMap())
        val body = networkResponse.getRawBody()
        // Only SerializationException is caught here, so anything thrown by client.get or
        // getRawBody reaches the caller. NetworkStreamSelectorRepository's catch then turns it
        // into BfFUnreachable.
        return try {
            json
                .decodeFromString(
                    StreamSelectorContent.serializer(),
                    body,
                ).right()
        } catch (e: SerializationException) {
            // Fall back to a BFF error body; rethrow the original failure if that fails too
            runCatching {
                // The same body is decoded again. If it is not a BffError either, the original
                // content SerializationException is thrown in place of the BffError decode
                // failure.
                json
                    .decodeFromString(
                        BffError.serializer(),
                        body,
                    ).left()
            }.onFailure { throw e }
                .getOrThrow()
        }
    }
}
