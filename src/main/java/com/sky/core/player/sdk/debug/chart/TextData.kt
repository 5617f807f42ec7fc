/*
 * One legend entry: its label, its pixel position and its colour.
 */
package com.sky.core.player.sdk.debug.chart

data class TextData(
    val text: String,
    val x: Float,
    val y: Float,
    val color: Int
)
