/*
 * Modifier extensions that turn a background description into drawing. applyBackgroundColor reads
 * a BackgroundColor, parses its colour strings with stringToColor and picks a Compose brush by
 * gradient direction. applyGradientBackgroundColor makes the same choice from already parsed
 * colours and an optional shape. Both send DIAGONAL to applyDiagonalBackgroundColor, which draws
 * through LinearGradientDrawLambda instead of a Brush. brush overlays a brush on top of the
 * content at a layer alpha.
 */
package com.sky.sport.commonui.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.commonui.extensions.stringToColor

private const val HALF_MAX_ANGLE = 180f

/**
 * Returns either this chain extended by one background or this unchanged. Gradients are drawn
 * whatever isUsingSurfaceColor says; radius is read only by the RADIAL branch.
 */
fun Modifier.applyBackgroundColor(
    backgroundColor: BackgroundColor,
    isUsingSurfaceColor: Boolean = true,
    radius: Float = Float.POSITIVE_INFINITY,
): Modifier {
    val backgroundModifier = when (backgroundColor) {
        is BackgroundColor.GradientBackgroundColor -> {
            // The start colour comes first, so every gradient runs from startColor to endColor.
            val colorList = listOf(
                backgroundColor.startColor.stringToColor(),
                backgroundColor.endColor.stringToColor()
            )
            // Used as an expression over the GradientDirection enum, so this when must cover every
            // direction, and a new enum entry will not compile until it is handled here.
            when (backgroundColor.direction) {
                BackgroundColor.GradientDirection.RADIAL ->
                    background(Brush.radialGradient(colors = colorList, radius = radius))

                BackgroundColor.GradientDirection.HORIZONTAL -> background(
                    Brush.horizontalGradient(
                        colors = colorList
                    )
                )

                BackgroundColor.GradientDirection.VERTICAL -> background(Brush.verticalGradient(colors = colorList))
                // DIAGONAL ignores radius and always uses an angle of -45f with
                // isInfiniteEndOffset false; a caller wanting another angle has to use
                // applyGradientBackgroundColor.
                BackgroundColor.GradientDirection.DIAGONAL -> applyDiagonalBackgroundColor(
                    colorList,
                    -45f,
                    isInfiniteEndOffset = false,
                )
            }
        }

        is BackgroundColor.SolidBackgroundColor -> {
            // Solid colours are painted only when isUsingSurfaceColor is false. With the default
            // true, a SolidBackgroundColor leaves the modifier unchanged, just as Unknown does.
            if (!isUsingSurfaceColor) {
                background(backgroundColor.mainColor.stringToColor())
            } else {
                this
            }
        }

        is BackgroundColor.Unknown -> this
    }

    return backgroundModifier
}

/**
 * Forwards all three arguments unchanged to LinearGradientDrawLambda and attaches it with
 * drawBehind, so it paints before the content. It takes no shape, so its output is never clipped
 * to one.
 */
fun Modifier.applyDiagonalBackgroundColor(
    colors: List<Color>,
    angle: Float,
    isInfiniteEndOffset: Boolean,
): Modifier {
    return drawBehind(
        LinearGradientDrawLambda(
            angle,
            colors,
            isInfiniteEndOffset,
        )
    )
}

/**
 * Will set the background of a component depending on the parameters [BackgroundColor]
 *
 * @param colors list of colors to put in the gradient
 * @param direction direction of the gradient, can be [BackgroundColor.GradientDirection.HORIZONTAL],
 *  [BackgroundColor.GradientDirection.VERTICAL],
 *  [BackgroundColor.GradientDirection.RADIAL] or
 *  [BackgroundColor.GradientDirection.DIAGONAL]
 */
fun Modifier.applyGradientBackgroundColor(
    colors: List<Color>,
    direction: BackgroundColor.GradientDirection,
    angle: Float = 0f,
    isInfiniteEndOffset: Boolean,
    shape: Shape?,
) =
    when {
        // With a shape, the radial, horizontal and vertical brushes are clipped to it through
        // background(brush, shape). The DIAGONAL branch still calls applyDiagonalBackgroundColor
        // without the shape, so diagonal gradients ignore it.
        shape != null ->
            when (direction) {
                BackgroundColor.GradientDirection.RADIAL ->
                    background(
                        Brush.radialGradient(
                            colors = colors,
                        ), shape
                    )

                BackgroundColor.GradientDirection.HORIZONTAL ->
                    background(
                        Brush.horizontalGradient(
                            colors = colors,
                        ), shape
                    )

                BackgroundColor.GradientDirection.VERTICAL ->
                    background(
                        Brush.verticalGradient(
                            colors = colors,
                        ), shape
                    )

                BackgroundColor.GradientDirection.DIAGONAL -> applyDiagonalBackgroundColor(
                    colors,
                    angle,
                    isInfiniteEndOffset
                )
            }.let {
                it
            }

        else ->
            when (direction) {
                // Without a shape, background uses its default rectangle and fills the whole
                // bounds.
                BackgroundColor.GradientDirection.RADIAL ->
                    background(
                        Brush.radialGradient(
                            colors = colors,
                        )
                    )

                BackgroundColor.GradientDirection.HORIZONTAL ->
                    background(
                        Brush.horizontalGradient(
                            colors = colors,
                        )
                    )

                BackgroundColor.GradientDirection.VERTICAL ->
                    background(
                        Brush.verticalGradient(
                            colors = colors,
                        )
                    )

                BackgroundColor.GradientDirection.DIAGONAL -> applyDiagonalBackgroundColor(
                    colors,
                    angle,
                    isInfiniteEndOffset
                )
            }.let {
                it
            }
    }

/**
 * Will set the shimmering background of a component depending on the parameter [brush]
 *
 * @param brush how will be the brush used to set the shimmering bg
 * @param alpha transparency
 */
fun Modifier.brush(brush: Brush, alpha: Float = 1.0f): Modifier =
    graphicsLayer { this.alpha = alpha }.drawWithCache {
        // drawContent runs before drawRect, so the brush covers the content across the full size.
        // The graphicsLayer alpha applies to the whole layer, content included, not just to the
        // brush.
        onDrawWithContent {
            drawContent()
            drawRect(brush)
        }
    }
