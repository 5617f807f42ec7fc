package com.sky.sport.eventsui.ui.tennis

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws the serving marker circle, transparent when the player is not serving. */
class ServingCircleDrawer(
    private val isServing: Boolean,
    private val servingColor: Color,
    private val sizePx: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The radius is four times sizePx, for example sizePx 3 gives a radius of 12 px. The
        // circle is drawn even when not serving, only in a transparent colour.
        drawScope.drawCircle(if (isServing) servingColor else Color.Transparent, sizePx * 4.0f)
    }
}
