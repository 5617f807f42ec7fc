/*
 * Draws a carousel tile as a shadowed, rounded card with a 16:9 image on top and compact title
 * text below. The carousel tile type sets the card's shadow colour and background, and
 * getTileModifier sets its fixed width and height from the screen width in dp. When the tile holds
 * video, the image becomes a haze source, and the duration label drawn over its bottom-left corner
 * blurs it through a shared HazeState. The card's semantics are replaced by one content
 * description.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.ui.previewproviders.CarouselTileParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper

import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild

import screenui.tile.compose.CarouselTilePreviewWrapper

@Suppress(
    "CyclomaticComplexMethod",
    "ModifierReused",
)
@Composable
fun CarouselTileComponent(
    title: String,
    layout: Component.Tile.Layout,
    knownDecorators: ImmutableListDecoratorWrapper,
    videoDuration: String?,
    containsVideo: Boolean,
    contentDescription: String,
    imageUrl: String,
    carouselTileType: Component.Tile.CarouselTileType,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    // Shadow and background are both chained onto the caller's modifier. Recommended and NONE
    // tiles get a theme spot colour on the shadow, while web carousel tiles keep the default
    // shadow colour and use their own background.
    val backgroundColorModifier = when (carouselTileType) {
        Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL,
        Component.Tile.CarouselTileType.NONE,
        -> modifier
            .shadow(
                4.dp,
                RoundedCornerShape(8.dp),
                spotColor = SkyTheme.skyColors.shadow4,
            )
            .background(SkyTheme.skyColors.carouselTileBackground)

        Component.Tile.CarouselTileType.WEB_CAROUSEL -> modifier
            .shadow(4.dp, RoundedCornerShape(8.dp))
            .background(SkyTheme.skyColors.moreLikeThisCarouselTileBackground)
    }
    // The third argument is true only for RECOMMENDED_CAROUSEL. So only those tiles take the
    // width-dependent sizes, and every other type gets 158 by 197 dp whatever containsVideo says.
    val tileDimensionsModifier = getTileModifier(Modifier, videoDuration, carouselTileType == Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL)
    // Clipping comes after sizing, so the image and text are cut to the 8 dp rounded corners.
    // clearAndSetSemantics makes accessibility services see the whole card as one node with the
    // given description, so the title and duration label are not read separately.
    val modifierToAdd = backgroundColorModifier.then(tileDimensionsModifier.clip(RoundedCornerShape(8.dp)))
        .clearAndSetSemantics { this.contentDescription = contentDescription }
    Column(
        modifier = modifierToAdd,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.BottomStart,
        ) {
            // remember keeps one HazeState across recompositions, so the haze source on the image
            // and the hazeChild on the label refer to the same state.
            val hazeState = remember { HazeState() }
            UrlImage(
                url = imageUrl,
                mode = AspectRatio.SIXTEEN_BY_NINE,
                config = imageCropsConfig,
                modifier = Modifier
                    .aspectRatio(AspectRatio.SIXTEEN_BY_NINE.ratio)
                    .then(
                        if (containsVideo) {
                            // The image is registered as the blur source with a 20% black tint and
                            // 0.15 noise only when containsVideo is true. This matches the
                            // condition under which the label below is drawn.
                            Modifier.haze(
                                state = hazeState,
                                style = HazeStyle(
                                    tint = SkyTheme.skyColors.black.copy(alpha = 0.2f),
                                    blurRadius = HazeDefaults.blurRadius,
                                    noiseFactor = 0.15f,
                                ),
                            )
                        } else {
                            Modifier
                        },
                    ),
            )
            // The Box aligns the label to the bottom-start corner of the image, and padding moves
            // it 8 dp in. hazeChild draws the blurred image behind the label with 2 dp corners.
            // videoDuration is passed on even when it is null.
            if (containsVideo) {
                TileVideoContentTimestampComponent(
                    videoDuration,
                    showVideoLabel = true,
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            bottom = 8.dp,
                        )
                        .hazeChild(
                            hazeState,
                            shape = RoundedCornerShape(size = 2.dp),
                        ),
                )
            }
        }

        // compact is set to true, and the plain Modifier leaves the text's width to the Column,
        // which has the fixed tile width.
        TileContentTextComponent(
            title,
            layout,
            knownDecorators,
            Modifier,
            compact = true,
        )
    }
}

@CombinedPreviews
@Composable
fun CarouselTileComponentPreview(
    @PreviewParameter(CarouselTileParameterProvider::class) tile: Component.Tile,
) {
    // Each tile from CarouselTileParameterProvider is shown inside the time and image preview
    // wrapper.
    TimeAndImagePreviewWrapper {
        CarouselTilePreviewWrapper(tile)
    }
}

@Composable
private fun getTileModifier(
    modifier: Modifier,
    videoDuration: String?,
    containsVideo: Boolean,
): Modifier {
    // Reading LocalConfiguration in a composable makes the size follow configuration changes such
    // as rotation.
    val width = LocalConfiguration.current.screenWidthDp
    val modifier = if (containsVideo) {
        val duration = videoDuration
        // With no duration, a 700 dp wide screen falls in the second branch, giving 179 by 210 dp.
        if (duration == null) {
            when {
                width < 600 -> modifier
                    .width(163.dp)
                    .height(210.dp)
                width < 960 -> modifier
                    .width(179.dp)
                    .height(210.dp)
                width < 1440 -> modifier
                    .width(222.dp)
                    .height(220.dp)
                else -> modifier
                    .width(163.dp)
                    .height(210.dp)
            }
        } else {
            // This differs from the null-duration table only below 600 dp and at 1440 dp and
            // above, where the height is 212 dp instead of 210.
            when {
                width < 600 -> modifier
                    .width(163.dp)
                    .height(212.dp)
                width < 960 -> modifier
                    .width(179.dp)
                    .height(210.dp)
                // Widths from 960 to 1439 dp get the largest tile, 222 by 220 dp, while 1440 dp
                // and up fall back to the 163 dp phone width.
                width < 1440 -> modifier
                    .width(222.dp)
                    .height(220.dp)
                else -> Modifier
                    .width(163.dp)
                    .height(212.dp)
            }
        }
    } else {
        // Tiles not using the width table get one size, 158 by 197 dp, on every screen width.
        modifier
            .width(158.dp)
            .height(197.dp)
    }
    return modifier
}
