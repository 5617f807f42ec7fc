/*
 * Builds AdInstructions from a JSON object by reading each flag as text and parsing it strictly.
 * Only the exact text "true" or "false" yields a value; anything else leaves that flag null.
 */
package com.sky.sps.api.play.payload

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sky.sps.utils.SpsLogger
import java.lang.reflect.Type

class AdInstructionsDeserializer : JsonDeserializer<AdInstructions> {

    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AdInstructions? {
        val adInstructions = if (json != null) {
            try {
                // If the element is not an object, asJsonObject throws, and the catch logs it and
                // returns null.
                json.asJsonObject?.let { it ->
                    AdInstructions(
                        readBoolean(DAI_PRE_ROLL_ENABLED, it),
                        readBoolean(DAI_MID_ROLL_ENABLED, it)
                    )
                }
            } catch (e: Exception) {
                SpsLogger.LOGGER.log("Error deserializing $json to AdInstructions!")
                null
            }
        } else {
            null
        }
        return adInstructions
    }

    private fun readBoolean(key: String, json: JsonObject): Boolean? {
        return if (json.has(key)) {
            // asString accepts both a JSON boolean and a quoted string. A nested object, array or
            // JSON null throws, which the caller catches; "True" gives null.
            val startedAt = json[key].asString
            startedAt.toBooleanStrictOrNull()
        } else {
            null
        }
    }

}
