/*
 * Decodes colour strings of the form #RRGGBB or #RRGGBBAA into Compose Color values; writing a
 * colour back is not supported.
 */
package com.sky.sport.serializer.data

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Keep
object ColorAsStringSerializer : KSerializer<Color> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): Color {
    return parseHexColorWithAlpha(colorString = decoder.decodeString())
  }

  override fun serialize(encoder: Encoder, value: Color) =
    throw NotImplementedError("toJson not implemented for androidx.compose.ui.graphics.Color")

  private fun parseHexColorWithAlpha(colorString: String): Color =
    if (colorString.isNotEmpty() && colorString[0] == '#' && colorString.length >= 7) {
      val red = colorString.substring(startIndex = 1, endIndex = 3).toInt(radix = 16)
      val green = colorString.substring(startIndex = 3, endIndex = 5).toInt(radix = 16)
      val blue = colorString.substring(startIndex = 5, endIndex = 7).toInt(radix = 16)
      // For example, "#FF000080" gives red 255, green 0, blue 0 and alpha 128; a non-hex digit in
      // any pair throws NumberFormatException.
      val alpha = if (colorString.length == 9) colorString.substring(startIndex = 7).toInt(radix = 16) else 0xFF

      Color(red, green, blue, alpha)
    } else {
      throw IllegalArgumentException("Unknown color")
    }
}
