/*
 * Draws a medium tile: a 16:9 image above the tile's text, exposed to accessibility as a single
 * content description. When the tile contains video, the image becomes a haze source and the
 * duration timestamp in its bottom-start corner is a haze child, so the image shows blurred behind
 * it. A hero-breaking tag decorator gives the image top-only rounding and is also passed to the
 * text component as its breaking flag.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Decorator
import com.sky.sport.common.domain.model.screen.TagThemeName
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.ui.previewproviders.HeroTileParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import screenui.tile.compose.MediumTilePreviewWrapper

@Composable
fun MediumTileComponent(
    title: String,
    layout: Component.Tile.Layout,
    knownDecorators: ImmutableListDecoratorWrapper,
    videoDuration: String?,
    containsVideo: Boolean,
    contentDescription: String,
    imageUrl: String,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    // True only if some decorator is a Tag whose theme name is SignificanceHeroBreaking; an empty
    // list gives false, so the image keeps all four corners rounded.
    val hasHeroBreakingTag = knownDecorators.items.any {
        it is Decorator.Tag && it.theme.name == TagThemeName.SignificanceHeroBreaking
    }

    // Breaking hero tiles only round the top corners
    val logo = if (hasHeroBreakingTag) RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp,
    ) else RoundedCornerShape(8.dp)

    Column(
        modifier = modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        },
        verticalArrangement = Arrangement.Top,
    ) {
        Box {
            // Remembered so recompositions keep one instance; the image's haze and the timestamp's
            // hazeChild must share it for the blur to line up.
            val hazeState = remember { HazeState() }

            val aspectRatio = AspectRatio.SIXTEEN_BY_NINE
            // Sizing to 16:9 before clipping makes the clip shape follow the final image bounds.
            val imageModifier: Modifier = Modifier
                .aspectRatio(aspectRatio.ratio)
                .clip(logo)

            // Without video no haze source is set up, and then(Modifier) below leaves the image
            // modifier unchanged.
            val hazeModifier: Modifier = if (containsVideo) Modifier
                .haze(
                    hazeState,
                    HazeStyle(
                        SkyTheme.skyColors.black.copy(0.2f),
                        HazeDefaults.blurRadius,
                        0.15f,
                        null,
                    ),
                ) else Modifier

            UrlImage(
                url = imageUrl,
                mode = aspectRatio,
                config = config,
                modifier = imageModifier.then(hazeModifier),
            )

            if (containsVideo) {
                // Padding sits before hazeChild, so the blur covers only the timestamp and not its
                // 12dp offset from the image's bottom-left corner.
                TileVideoContentTimestampComponent(
                    startTime = videoDuration,
                    showVideoLabel = false,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 12.dp,
                        )
                        .hazeChild(
                            state = hazeState,
                            shape = RoundedCornerShape(2.dp),
                        )
                        .align(Alignment.BottomStart),
                )
            }
        }

        // Uses the same breaking check that chose the image shape, so text styling and corner
        // rounding stay consistent.
        TileContentTextComponent(
            title = title,
            layout = layout,
            knownDecorators = knownDecorators,
            modifier = Modifier,
            breaking = hasHeroBreakingTag,
        )
    }
}

@CombinedPreviews
@Composable
fun MediumTileComponentPreview(
    @PreviewParameter(HeroTileParameterProvider::class) tile: Component.Tile,
) {
    // Supplies preview time and image setup around the sample tile from the parameter provider.
    TimeAndImagePreviewWrapper {
        MediumTilePreviewWrapper(tile = tile)
    }
}
