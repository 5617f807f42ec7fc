/*
 * Maps lowercase weight names in decoded data to Compose FontWeight values; it is decode-only,
 * since serialize always throws.
 */
package com.sky.sport.serializer.data

import androidx.annotation.Keep
import androidx.compose.ui.text.font.FontWeight
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Keep
object FontWeightAsStringSerializer : KSerializer<FontWeight> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("fontWeight", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): FontWeight {
    // Matching is exact and case-sensitive, so "Bold" or "semibold" falls through to the default.
    return when (decoder.decodeString()) {
      "regular" -> FontWeight.Normal
      "bold" -> FontWeight.Bold
      "light" -> FontWeight.Light
      "medium" -> FontWeight.Medium
      else -> {
        // Unknown names fall back to Normal instead of failing, so a bad weight never stops
        // decoding of the surrounding object.
        FontWeight.Normal
      }
    }
  }

  override fun serialize(encoder: Encoder, value: FontWeight) {
    throw NotImplementedError("serialize androidx.compose.ui.text.font.FontWeight")
  }
}
