/*
 * Draws three rounded text-line placeholders for a carousel skeleton tile, each filled with the
 * same shimmering white gradient. One infinite transition drives a float from 0 to 1000. That
 * float sets the gradient's end point, and the single brush built from it is shared by all three
 * bars, so they shimmer in step. Corner radius, colour and opacity come from the body text's light
 * theme, while the widths and height are fixed.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.ContentCarouselSkeleton
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.previewproviders.CarouselSkeletalTileParameterProvider

@Composable
fun TileSkeletalTextComponent(tileSkeleton: ContentCarouselSkeleton) {
    // The bright, faint, bright stops put a dim band between two highlights, and the 0.9f and 0.2f
    // alphas set the contrast of the sweep.
    val animColorList = listOf(
        Color.White.copy(alpha = 0.9f),
        Color.White.copy(alpha = 0.2f),
        Color.White.copy(alpha = 0.9f)
    )
    val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")
    // Each 1500 ms cycle eases from 0f to 1000f and then, with Restart, jumps back to 0f, so the
    // shimmer always sweeps the same way instead of reversing.
    val translateAnim = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "translateAnim"
    )
    // Reading translateAnim.value here rebuilds the brush on every animation frame. The gradient
    // runs diagonally from (10, 10) to (v, v) in pixels, so at v = 500 the faint middle stop sits
    // near (255, 255).
    val brush = Brush.linearGradient(
        colors = animColorList,
        start = Offset(10f, 10f),
        end = Offset(translateAnim.value, translateAnim.value)
    )
    // All bars share this 9 dp height, while their widths of 117, 132 and 72 dp differ.
    val height = 9.dp
    // A null corner radius becomes 2 dp and a null opacity becomes 0.5f. The alpha comes after the
    // background in the chain, so it also fades the shimmer Spacer.
    Column(
        modifier = Modifier
            .width(117.dp)
            .height(height)
            .clip(
                RoundedCornerShape(
                    tileSkeleton.body.text.theme.light.cornerRadius?.toFloat()?.dp
                        ?: 2.dp
                )
            )
            .applyBackgroundColor(tileSkeleton.body.text.theme.light.backgroundColor)
            .alpha(tileSkeleton.body.text.theme.light.opacity?.toFloat() ?: 0.5f),
        verticalArrangement = Arrangement.Top
    ) {
        // The Spacer fills the whole clipped bar, so the gradient covers it edge to edge.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(brush)
        )
    }
    Column(
        modifier = Modifier
            .width(132.dp)
            .height(height)
            .clip(
                RoundedCornerShape(
                    tileSkeleton.body.text.theme.light.cornerRadius?.toFloat()?.dp
                        ?: 2.dp
                )
            )
            .applyBackgroundColor(tileSkeleton.body.text.theme.light.backgroundColor)
            .alpha(tileSkeleton.body.text.theme.light.opacity?.toFloat() ?: 0.5f),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(brush)
        )
    }
    // Each bar repeats the same theme lookups, so a styling change has to be made in all three
    // copies.
    Column(
        modifier = Modifier
            .width(72.dp)
            .height(height)
            .clip(
                RoundedCornerShape(
                    tileSkeleton.body.text.theme.light.cornerRadius?.toFloat()?.dp
                        ?: 2.dp
                )
            )
            .applyBackgroundColor(tileSkeleton.body.text.theme.light.backgroundColor)
            .alpha(tileSkeleton.body.text.theme.light.opacity?.toFloat() ?: 0.5f),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(brush)
        )
    }
}

@Composable
@CombinedPreviews
fun TileSkeletalTextComponentPreview(
    @PreviewParameter(CarouselSkeletalTileParameterProvider::class)
    tileSkeleton: ContentCarouselSkeleton
) {
    SkyGlobal {
        // Sample skeletons come from the parameter provider.
        TileSkeletalTextComponent(tileSkeleton = tileSkeleton)
    }
}
