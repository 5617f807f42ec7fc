/*
 * Draws a compact tile row 88dp high: a rounded 4:3 image on the left and the tile's text to its
 * right. When the tile has video, a timestamp badge sits over the image's bottom-left corner and
 * blurs the image behind it. The image and the badge share one HazeState held in the Box: the
 * image is the haze source and the badge is its hazeChild. The preview feeds sample tiles from a
 * parameter provider through a preview wrapper.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.ui.previewproviders.InlineTileParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper
import screenui.tile.compose.SmallTileComponentPreviewTheme

import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild

@Composable
fun SmallTileComponent(
    title: String,
    layout: Component.Tile.Layout,
    knownDecorators: ImmutableListDecoratorWrapper,
    timestamp: String?,
    containsVideo: Boolean,
    contentDescription: String,
    imageUrl: String,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(88.dp)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // remember keeps one HazeState across recompositions; the haze source and the
            // hazeChild must share this same instance for the badge to blur the image beneath it.
            val hazeState = remember { HazeState() }
            UrlImage(
                url = imageUrl,
                mode = AspectRatio.FOUR_BY_THREE,
                config = imageCropsConfig,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .aspectRatio(AspectRatio.FOUR_BY_THREE.ratio)
                    .then(
                        if (containsVideo) {
                            // The blur is tinted with theme black at 20% alpha and adds 0.15
                            // noise, using the library's default blur radius.
                            Modifier.haze(
                                hazeState, style = HazeStyle(
                                    tint = SkyTheme.skyColors.black.copy(
                                        alpha = 0.2f
                                    ),
                                    blurRadius = HazeDefaults.blurRadius,
                                    noiseFactor = 0.15f
                                )
                            )
                        } else {
                            Modifier
                        }
                    )
            )

            if (containsVideo) {
                // The timestamp is passed even when null, and the video label is hidden. The badge
                // is inset 8dp from the image's bottom-left corner, with a 2dp rounded blur shape.
                TileVideoContentTimestampComponent(
                    startTime = timestamp,
                    showVideoLabel = false,
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 8.dp)
                        .hazeChild(
                            hazeState,
                            shape = RoundedCornerShape(2.dp)
                        )
                        .align(Alignment.BottomStart)
                )
            }
        }
        // The text takes the remaining row width beside the image, with indented set to true.
        TileContentTextComponent(
            title = title,
            layout = layout,
            knownDecorators = knownDecorators,
            modifier = Modifier,
            indented = true
        )
    }
}

@Composable
@CombinedPreviews
fun SmallTileComponentPreview(
    @PreviewParameter(InlineTileParameterProvider::class) tile: Component.Tile,
) {
    TimeAndImagePreviewWrapper {

        // SmallTileComponentPreviewTheme is called with the tile, and the value it returns is
        // invoked at once inside the preview wrapper.
        SmallTileComponentPreviewTheme(
            tile = tile
        )()
    }
}
