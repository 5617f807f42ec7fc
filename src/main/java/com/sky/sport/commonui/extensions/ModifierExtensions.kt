/*
 * Masks the content with a horizontal alpha gradient so that it fades out at the left and right
 * edges.
 */
package com.sky.sport.commonui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.fadingEdges(): Modifier = this
    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    .drawWithContent {
        drawContent()
        // The outer 1% of the width on each side fades, which is 4 px of a 400 px row.
        drawRect(
            brush = Brush.horizontalGradient(
                0f to Color.Transparent,
                FADE_GRADIENT_START to Color.Black,
                FADE_GRADIENT_STOP to Color.Black,
                1f to Color.Transparent
            ),
            blendMode = BlendMode.DstIn
        )
    }

private const val FADE_GRADIENT_START = 0.01f
private const val FADE_GRADIENT_STOP = 0.99f
