/*
 * Holds a string together with its drawing position and the paint used to render it.
 */
package com.sky.core.player.sdk.debug.view

import android.text.TextPaint

internal data class TextData(
    val text: String,
    val x: Float,
    val y: Float,
    val paint: TextPaint
)
