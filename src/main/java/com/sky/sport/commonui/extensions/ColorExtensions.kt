/*
 * Converts Compose colours to packed sRGB RGBA integers and to hex strings built from them.
 */
package com.sky.sport.commonui.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.connect

/**
 * Returns the colour converted to sRGB and packed as an RGBA Int.
 */
fun Color.toRgba(): Int {
    val values = floatArrayOf(red, green, blue, alpha)
    colorSpace.connect().transform(values)
    // Each channel is rounded to 0–255 and packed red-first with alpha in the lowest byte, so
    // opaque red gives 0xFF0000FF.
    return (values[0] * 255.0f + 0.5f).toInt() shl 24 or
            ((values[1] * 255.0f + 0.5f).toInt() shl 16) or
            ((values[2] * 255.0f + 0.5f).toInt() shl 8) or
            (values[3] * 255.0f + 0.5f).toInt()
}

@OptIn(ExperimentalStdlibApi::class)
fun Color.colorToString(): String {
    // toHexString writes all 8 lowercase digits, so opaque red becomes "#ff0000ff".
    return "#${toRgba().toHexString()}"
}
