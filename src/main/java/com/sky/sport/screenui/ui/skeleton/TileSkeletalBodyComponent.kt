/*
 * Draws a small loading placeholder for a tag, with a white gradient highlight that sweeps across
 * it. An infinite transition drives a float that feeds the gradient's end point, so the composable
 * recomposes on every animation frame. Corner radius and background come from the skeleton's tag
 * theme, and opacity comes from its text theme. Both use only the light variant, and each has a
 * fixed fallback when the value is null.
 */
package com.sky.sport.screenui.ui.skeleton

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.previewproviders.CarouselSkeletalTileParameterProvider

@Composable
fun TileSkeletalBodyComponent(
    tileSkeleton: ContentCarouselSkeleton,
) {
    // The outer stops are nearly opaque and the middle stop is faint, so a lighter band sits
    // between two bright edges as the gradient stretches.
    val gradientColors = listOf(
        Color.White.copy(alpha = 0.9f),
        Color.White.copy(alpha = 0.2f),
        Color.White.copy(alpha = 0.9f),
    )

    val transition = rememberInfiniteTransition(label = "infiniteTransition")

    // The value goes from 0 to 1000 over 1500 ms with easing, then jumps back to 0 because of
    // Restart, so the sweep starts over rather than reversing.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "translateAnim",
    )

    // The start stays at (10, 10) while the end moves along the diagonal. At value 0 the end is
    // (0, 0), just before the start, and at 1000 it is (1000, 1000) pixels, so the band slides
    // diagonally.
    val brush = Brush.linearGradient(
        colors = gradientColors,
        start = Offset(10f, 10f),
        end = Offset(x = translateAnimation, y = translateAnimation),
    )

    val tagModifier = Modifier
        .width(57.dp)
        .height(16.dp)

    // A radius of 4 gives a 4.dp corner. A null radius, or a null theme field on the way, falls
    // back to 2.dp.
    val tagShape: RoundedCornerShape = RoundedCornerShape(tileSkeleton.body.tag.theme.light.cornerRadius?.toFloat()?.dp ?: 2.dp)

    val opacity: Float = tileSkeleton.body.text.theme.light.opacity?.toFloat() ?: 0.5f

    // Clip runs before the background so the fill takes the rounded shape. Alpha then dims the
    // background and the gradient spacer together.
    Column(
        modifier = tagModifier
            .clip(tagShape)
            .applyBackgroundColor(tileSkeleton.body.tag.theme.light.backgroundColor)
            .alpha(opacity),
        verticalArrangement = Arrangement.Top,
        content = {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(brush),
            )
        },
    )
}

/**
 * Renders one preview per skeleton from the parameter provider, inside the SkyGlobal theme
 * wrapper.
 */
@CombinedPreviews
@Composable
internal fun TileSkeletalBodyComponentPreview(
    @PreviewParameter(CarouselSkeletalTileParameterProvider::class) tileSkeleton: ContentCarouselSkeleton,
) {
    SkyGlobal {
        TileSkeletalBodyComponent(
            tileSkeleton = tileSkeleton,
        )
    }
}
