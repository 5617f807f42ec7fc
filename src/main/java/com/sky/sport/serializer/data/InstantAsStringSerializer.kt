/*
 * Decodes a timestamp string into a kotlinx.datetime Instant; encoding throws, so values of this
 * type can be read but not written.
 */
package com.sky.sport.serializer.data

import androidx.annotation.Keep
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Keep
object InstantAsStringSerializer : KSerializer<Instant> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("instant", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): Instant {
    // toInstant expects ISO-8601 text with an offset, such as a trailing Z, and throws on any
    // other format.
    return decoder.decodeString().toInstant()
  }

  override fun serialize(encoder: Encoder, value: Instant) {
    throw NotImplementedError("serialize not implemented for instant")
  }
}
