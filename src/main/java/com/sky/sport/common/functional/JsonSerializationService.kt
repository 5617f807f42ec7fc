/*
 * Decodes HTTP response bodies into a success type, falls back to an error type when that fails,
 * and flattens headers into a map.
 */
package com.sky.sport.common.functional

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.sky.sport.common.domain.BffError
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.Response

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

suspend inline fun <reified Success> Response.getBody(json: Json): Either<BffError, Success> =
    parseJsonResponse(getRawBody(), json)

/**
 * The error side is String, so the fallback succeeds only when the body is a quoted JSON string.
 */
suspend inline fun <reified Success> Response.getResponseBodyOrElseString(json: Json): Either<String, Success> =
    parseJsonResponse(getRawBody(), json)

inline fun <reified Success, reified Error> parseJsonResponse(
    responseBody: String,
    json: Json
): Either<Error, Success> {
    // Only SerializationException triggers the fallback; other failures propagate unchanged.
    return try {
        // The serializer comes from the module, so contextual registrations apply.
        val body = json.decodeFromString<Success>(
            json.serializersModule.serializer(),
            responseBody
        ).right()
        body
    } catch (exception: SerializationException) {
        // Fall back to the error type; if that fails too, rethrow the original failure
        runCatching({
            val error =
                json.decodeFromString<Error>(
                    json.serializersModule.serializer(),
                    responseBody
                ).left()
            error
        }).getOrElse { throw exception }
    }
}

/**
 * Duplicate keys keep the last header's value; null values become empty strings.
 */
fun List<Header>.toMap(): Map<String, String> =
    associateBy({ it.key }, { it.value ?: "" })
