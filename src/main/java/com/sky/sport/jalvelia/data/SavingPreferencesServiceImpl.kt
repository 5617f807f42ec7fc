/*
 * Sends preference ids to a URL with the shared headers, then decodes the raw reply body. A body
 * that parses as PreferencesSuccessResponse becomes Right. After a SerializationException the same
 * text is tried as a BffError, which becomes Left.
 */
package com.sky.sport.jalvelia.data

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.sport.common.domain.BffError
import com.sky.sport.common.functional.toMap
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class SavingPreferencesServiceImpl(
    private val client: RequestClient,
    private val json: Json,
    private val commonHeaders: List<Header>,
) : SavingPreferencesService {

    override suspend fun preferencesSavingService(
        url: String,
        ids: PreferenceIds
    ): Either<BffError, PreferencesSuccessResponse> {
        val response = client.post(
            url,
            ids,
            commonHeaders.toMap(),
            mapOf()
        )

        // No status code is checked, so the body text alone decides between success and error.
        val jsonStr = response.getRawBody()

        return try {
            json.decodeFromString<PreferencesSuccessResponse>(jsonStr).right()
        } catch (e: SerializationException) {
            // Fall back to reading the body as a BFF error; rethrow the original failure if that fails too.
            val errResult = try {
                json.decodeFromString<BffError>(jsonStr).left()
            } catch (_: Throwable) {
                null
            }
            errResult ?: throw e
        }
    }
}
