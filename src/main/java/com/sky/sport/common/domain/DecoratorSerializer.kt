package com.sky.sport.common.domain

import com.sky.sport.common.domain.model.screen.Decorator
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A custom serializer for the [Decorator] sealed class that uses a content-based discriminator.
 *
 * This serializer determines which concrete type of [Decorator] to deserialize into
 * by inspecting the value of the "type" property within the JSON object.
 */
object DecoratorSerializer : JsonContentPolymorphicSerializer<Decorator>(Decorator::class) {

    /**
     * "significance" and "category" both map to Tag. A missing "type" or any unlisted value falls
     * back to Unknown instead of failing. A non-object element, or a "type" that is an object or
     * array, still throws.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Decorator> {
        // Get the "type" property from the JSON object.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content

        // Return the correct serializer based on the value of "type".
        return when (type) {
            "significance" -> Decorator.Tag.serializer()
            "category" -> Decorator.Tag.serializer()
            "timestamp" -> Decorator.Timestamp.serializer()
            else -> Decorator.Unknown.serializer()
        }
    }
}
