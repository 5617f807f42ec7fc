package com.sky.sport.images.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.sky.sport.interfaces.network.RequestClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The implementation of the image crop service backed by [RequestClient].
 *
 * @property client The http client.
 * @property json The json serializer.
 */
internal class ImageCropServiceImpl(
    private val client: RequestClient,
    private val json: Json,
) : ImageCropService {

    /**
     * Fetch actual list of urls of image crops.
     *
     * @param url the url we are interested in.
     *
     * @return whatever came from the server, either the parsed crops or a single string.
     *
     * TODO: Do something meaningful with this unknown data.
     */
    override suspend fun getCrops(url: String): Either<String, ImageResponse> {
        // Failures from the request or body read are not caught here and propagate.
        val response = client.get(url, emptyMap(), mapOf("no-auth" to true))
        val rawResponse = response.getRawBody()
        return try {
            // A body that matches ImageResponse becomes Right.
            json.decodeFromString<ImageResponse>(rawResponse).right()
        } catch (e: SerializationException) {
            // Fall back to a plain string; if that fails too, report the original error.
            runCatching {
                // Only a body that is a JSON string literal becomes Left; anything else rethrows
                // the first error.
                json.decodeFromString<String>(rawResponse).left()
            }.getOrElse { throw e }
        }
    }
}
