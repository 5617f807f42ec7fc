/*
 * Fetches a url with the shared headers and decodes the raw body as WebModels; if that decoding
 * fails with a SerializationException, it decodes the same body as a BffError and returns that as
 * Left.
 */
package com.sky.sport.web.data

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.network.Response
import com.sky.sport.web.domain.WebModels
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class WebServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>,
) : WebService {
    override suspend fun webContent(url: String): Either<BffError, WebModels> {
        // The request sits outside runCatching, so exceptions from the client reach the caller
        // unchanged.
        val response: Response =
            client.get(url, commonHeaders.toMap(), emptyMap())
        val rawBody = response.getRawBody()
        return runCatching {
            json.decodeFromString(WebModels.serializer(), rawBody).right()
        }
            .recover { exception ->
                when (exception) {
                    // The body may be an error payload instead of web content
                    is SerializationException ->
                        runCatching {
                            // If the body is neither web content nor an error payload, the first
                            // SerializationException is rethrown, not this one; recover does not
                            // catch, so it propagates straight out.
                            json.decodeFromString(BffError.serializer(), rawBody).left()
                        }.getOrElse { throw exception }

                    else -> throw exception
                }
            }
            .getOrThrow()
    }
}
