/*
 * Gson model for a response that is only ever read, never written. read walks the top-level object
 * and hands the "heartbeat" value to readHeartbeat, skipping every other property. readHeartbeat
 * walks that nested object through the same readObject loop, using readString and readLong for the
 * three heartbeat fields. Values are collected as nullable locals and checked only after the whole
 * object is consumed. A missing, null or out-of-range field raises JsonParseException.
 */
package com.sky.sps.network.models

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

@com.google.gson.annotations.JsonAdapter(PreauthorizedConsolidatedStreamStartResponse.JsonAdapter::class)
data class PreauthorizedConsolidatedStreamStartResponse(
        val heartBeatUrl: String,
        val heartBeatPeriodInMillis: Long,
        val heartBeatAllowedMissed: Int)
{
    class JsonAdapter : TypeAdapter<PreauthorizedConsolidatedStreamStartResponse>() {
        companion object {
            const val PROP_NAME_HEARTBEAT = "heartbeat"
            const val PROP_NAME_HB_URL = "url"
            const val PROP_NAME_HB_FREQ = "periodInMillis"
            const val PROP_NAME_HB_ALLOWED_MISSED = "allowedMissed"
        }

        /**
         * A null heartbeat is rejected before readObject, because beginObject cannot accept a NULL
         * token.
         */
        internal fun readHeartbeat(reader: JsonReader): PreauthorizedConsolidatedStreamStartResponse {
            if (reader.peek() == JsonToken.NULL) throw JsonParseException("'$PROP_NAME_HEARTBEAT' property can't be null")

            var hbUrl: String? = null
            var hbAllowedMissed: Int? = null
            var hbFreq: Long? = null

            readObject(reader) { r, propName ->
                when (propName) {
                    JsonAdapter.PROP_NAME_HB_URL -> hbUrl = readString(r, "'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_URL'")
                    // allowedMissed is read through readLong and then narrowed to Int.
                    JsonAdapter.PROP_NAME_HB_ALLOWED_MISSED -> hbAllowedMissed = readLong(r, "'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_ALLOWED_MISSED'")?.toInt()
                    JsonAdapter.PROP_NAME_HB_FREQ -> hbFreq = readLong(r, "'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_FREQ'")
                    else -> r.skipValue()
                }
            }

            // A missing, null or whitespace-only url fails; for example, " " throws.
            val heartBeatUrl = hbUrl?.takeIf { it.isNotBlank() }
                    ?: throw JsonParseException("'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_URL' is required and can't be empty")
            // Zero is accepted here, so allowedMissed 0 passes and -1 throws, while periodInMillis
            // must be at least 1.
            val heartBeatAllowedMissed = hbAllowedMissed?.takeIf { it >= 0 }
                    ?: throw JsonParseException("'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_ALLOWED_MISSED' is required and must be positive or zero")
            val heartBeatPeriodInMillis = hbFreq?.takeIf { it > 0 }
                    ?: throw JsonParseException("'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_FREQ' is required and must be positive")

            return PreauthorizedConsolidatedStreamStartResponse(
                    heartBeatUrl = heartBeatUrl,
                    heartBeatPeriodInMillis = heartBeatPeriodInMillis,
                    heartBeatAllowedMissed = heartBeatAllowedMissed)
        }

        override fun read(input: JsonReader): PreauthorizedConsolidatedStreamStartResponse {
            var response: PreauthorizedConsolidatedStreamStartResponse? = null
            // If "heartbeat" appears more than once, each occurrence is fully parsed and
            // validated, and the last one wins.
            readObject(input) { r, propName ->
                when (propName) {
                    JsonAdapter.PROP_NAME_HEARTBEAT -> response = readHeartbeat(r)
                    else -> r.skipValue()
                }
            }
            // An object without "heartbeat", such as {}, ends the loop with response still null
            // and fails here.
            return response ?: throw JsonParseException("required property '$PROP_NAME_HEARTBEAT' is missing in the response")
        }

        override fun write(out: JsonWriter, request: PreauthorizedConsolidatedStreamStartResponse) {
            throw IllegalStateException("this class won't be serialized as JSON")
        }

        /**
         * Each propReader call must consume exactly one value, by reading or skipping it.
         * Otherwise the next nextName call lands on a value token and the reader throws.
         */
        private fun readObject(reader: JsonReader, propReader: (JsonReader, String) -> Unit) {
            reader.beginObject()
            while (reader.peek() != JsonToken.END_OBJECT) {
                val fieldName = reader.nextName()
                propReader(reader, fieldName)
            }
            reader.endObject()
        }

        /**
         * Only NUMBER tokens are accepted, so a quoted "1000" is rejected. JsonReader.nextLong
         * still throws NumberFormatException for a fractional value such as 1.5.
         */
        private fun readLong(reader: JsonReader, propNameForExceptionMsg: String): Long? = when (reader.peek()) {
            JsonToken.NULL -> null
            JsonToken.NUMBER -> reader.nextLong()
            else -> throw JsonParseException("$propNameForExceptionMsg: unexpected value (expected a number, got " + reader.peek() + ")")
        }

        /**
         * Numbers and booleans are rejected instead of being coerced to text, and a JSON null
         * yields null for the caller to reject.
         */
        internal fun readString(reader: JsonReader, propNameForExceptionMsg: String): String? = when (reader.peek()) {
            JsonToken.STRING -> reader.nextString()
            JsonToken.NULL -> null
            else -> throw JsonParseException("$propNameForExceptionMsg: unexpected value (expected string, got " + reader.peek() + ")")
        }
    }
}
