/*
 * Maps the four supported font weights to the names that stringToFontWeight reads back; any other
 * weight throws.
 */
package com.sky.sport.commonui.extensions

import androidx.compose.ui.text.font.FontWeight

fun FontWeight.fontWeightToString() = when (this) {
    FontWeight.Light -> "light"
    FontWeight.Normal -> "regular"
    FontWeight.Medium -> "medium"
    FontWeight.Bold -> "bold"
    else -> throw IllegalArgumentException("Unknown FontWeight")
}
