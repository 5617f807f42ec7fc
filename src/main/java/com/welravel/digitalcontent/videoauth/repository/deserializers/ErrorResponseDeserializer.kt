package com.welravel.digitalcontent.videoauth.repository.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the error code of an auth error body: a JSON string is the code itself; of an object, its
 * "errorCode" member. Anything else gives null, which AuthErrorMapper maps to UNKNOWN.
 */
class ErrorResponseDeserializer : JsonDeserializer<String> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String? = when {
        json.isJsonPrimitive -> json.asString
        json.isJsonObject -> json.asJsonObject.get("errorCode")?.takeIf { it.isJsonPrimitive }?.asString
        else -> null
    }
}
