/*
 * Decodes a Component.Link whose JSON arrives as a string value: the string is parsed again with
 * the app's shared Json instance from Koin and the link's own serializer. Encoding is not
 * supported.
 */
package com.sky.sport.serializer.data

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import org.koin.java.KoinJavaComponent

@Keep
object LinkSerializer : KSerializer<Component.Link> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("Link", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): Component.Link {
    // The delegate is resolved lazily on first use, so a Json binding must be registered in Koin
    // before any link is decoded.
    val json: Json by KoinJavaComponent.inject(Json::class.java)
    val string = decoder.decodeString()

    return json
      .decodeFromString(
        deserializer = Component.Link.serializer(),
        string = string
      )
  }

  override fun serialize(encoder: Encoder, value: Component.Link) =
    throw NotImplementedError("toJson not implemented for com.sky.sport.common.domain.model.screen.Component.Link")
}
