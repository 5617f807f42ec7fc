/*
 * Wraps a color so that invoking the instance draws the play icon in that color.
 */
package com.sky.sport.commonui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class PlayIconComposable(private val color: Color) {
    @Composable
    operator fun invoke() {
        DrawPlayIcon(color)
    }
}
