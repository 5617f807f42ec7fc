/*
 * Turns a string field holding embedded JSON text into an AuthConfig, keeping only its
 * authEndpoint value and ignoring other keys; it is decode-only, since serialize always throws.
 */
package com.sky.sport.serializer.data

import androidx.annotation.Keep
import com.sky.sport.common.domain.AuthConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Keep
object AuthConfigSerializer : KSerializer<AuthConfig> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("AuthConfig", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): AuthConfig {
    // The outer value is read as a string and parsed a second time; this fails if the text is not
    // a JSON object, and getValue throws when authEndpoint is missing.
    val jsonObject = Json
      .parseToJsonElement(decoder.decodeString())
      .jsonObject
      .getValue("authEndpoint").jsonPrimitive

    return AuthConfig(
      authEndpoint = jsonObject.content,
    )
  }

  override fun serialize(encoder: Encoder, value: AuthConfig) =
    throw NotImplementedError("toJson not implemented for com.sky.sport.common.domain.AuthConfig")
}
