/*
 * Parses hex colour strings and font-weight names back into Compose values, throwing
 * IllegalArgumentException on unsupported input.
 */
package com.sky.sport.commonui.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

fun String.stringToColor(): Color {
    // Accepts "#RRGGBB" or "#RRGGBBAA". Only at exactly 9 characters is the last pair read as
    // alpha; otherwise alpha is FF. For example, "#FF000080" gives red at alpha 128, and non-hex
    // digits make toInt(16) throw NumberFormatException.
    if (length > 0 && startsWith('#') && length >= 7) {
        val red = substring(1, 3)
        val green = substring(3, 5)
        val blue = substring(5, 7)
        val alpha = if (length == 9) substring(7) else "FF"
        return Color(
            red.toInt(16),
            green.toInt(16),
            blue.toInt(16),
            alpha.toInt(16)
        )
    }
    throw IllegalArgumentException("Unknown Color: $this")
}

fun String.stringToFontWeight(): FontWeight {
    return when (this) {
        "light" -> FontWeight.Light
        "regular" -> FontWeight.Normal
        "medium" -> FontWeight.Medium
        "bold" -> FontWeight.Bold
        else -> throw IllegalArgumentException("Unknown FontWeight: $this")
    }
}
