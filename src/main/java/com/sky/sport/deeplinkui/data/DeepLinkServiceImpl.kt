/*
 * Implements DeepLinkService over a RequestClient. Both methods post their data to the given URL
 * with the shared headers and no attributes, then read the raw response body and decode it with
 * the injected Json. A body that decodes as DeepLinkDto becomes Right; otherwise the same body is
 * tried as BffError and becomes Left.
 */
package com.sky.sport.deeplinkui.data

import androidx.compose.runtime.internal.StabilityInferred

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * commonHeaders is turned into a map with toMap on every request, not once at construction.
 */
internal class DeepLinkServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>,
) : DeepLinkService {

    override suspend fun deepLinkContent(
        url: String,
        data: Map<String, String>,
    ): Either<BffError, DeepLinkDto> =
        client
            .post(
                url = url,
                data = data,
                headers = commonHeaders.toMap(),
                attributes = emptyMap(),
            )
            .let {
                val body = it.getRawBody()
                // Falls back to the error body; rethrows the original failure if that fails too
                try {
                    // Success is tried first, so a body that both serializers accept comes back as
                    // Right; here the choice rests only on which shape the body decodes into.
                    json.decodeFromString(DeepLinkDto.serializer(), body).right()
                } catch (e: SerializationException) {
                    // runCatching catches any failure of the error decode, and getOrElse then
                    // throws e, so callers see the DeepLinkDto SerializationException rather than
                    // the BffError one.
                    runCatching { json.decodeFromString(BffError.serializer(), body).left() }.getOrElse { throw e }
                }
            }

    /**
     * Same decoding as deepLinkContent; only the request data differs, a NotificationPayloadDto
     * instead of a string map.
     */
    override suspend fun notificationContent(
        url: String,
        data: NotificationPayloadDto,
    ): Either<BffError, DeepLinkDto> =
        client
            .post(
                url = url,
                data = data,
                headers = commonHeaders.toMap(),
                attributes = emptyMap(),
            )
            .let {
                val body = it.getRawBody()
                // Falls back to the error body; rethrows the original failure if that fails too
                try {
                    json.decodeFromString(DeepLinkDto.serializer(), body).right()
                } catch (e: SerializationException) {
                    runCatching { json.decodeFromString(BffError.serializer(), body).left() }.getOrElse { throw e }
                }
            }
}
