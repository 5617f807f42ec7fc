/*
 * Renders a vertical tile: a 16:9 image with rounded corners, an optional video duration badge
 * over its bottom-left corner, and the tile text below the image. The whole tile is exposed to
 * accessibility services as one node that carries the supplied content description. A preview
 * feeds it tiles from InlineTileParameterProvider inside TimeAndImagePreviewWrapper, with no crop
 * config.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import com.sky.sport.images.domain.AspectRatio
import com.sky.sport.images.ui.UrlImage
import com.sky.sport.screenui.extensions.changeContentDescriptionTimestamp
import com.sky.sport.screenui.ui.previewproviders.InlineTileParameterProvider
import com.sky.sport.screenui.ui.tile.epg.TimeAndImagePreviewWrapper

@Composable
fun SmallTileVerticalComponent(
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
    // IntrinsicSize.Min makes the column as wide as the minimum intrinsic width of its children,
    // so the text is laid out against that width rather than the full width offered by the parent.
    Column(
        modifier =
            modifier
                .width(IntrinsicSize.Min)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the image, badge and text, so
                    // screen readers announce only this single description for the whole tile.
                    this.contentDescription = contentDescription
                },
        verticalArrangement = Arrangement.Top,
    ) {
        // Clipping the Box to an 8.dp rounded shape rounds the image corners and also clips the
        // badge drawn over it.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
        ) {
            // The crop mode and the aspect-ratio modifier both use SIXTEEN_BY_NINE, so the space
            // reserved for the image matches the crop requested.
            UrlImage(
                url = imageUrl,
                mode = AspectRatio.SIXTEEN_BY_NINE,
                config = config,
                modifier = Modifier.aspectRatio(AspectRatio.SIXTEEN_BY_NINE.ratio),
            )
            // The badge is drawn only when containsVideo is true; videoDuration may still be null
            // and is passed on unchanged.
            if (containsVideo) {
                // Declared after the image inside the Box, so it draws on top of it, inset 12.dp
                // from the bottom-left corner.
                TileVideoContentTimestampComponent(
                    videoDuration,
                    false,
                    modifier =
                        Modifier
                            .padding(start = 12.dp, bottom = 12.dp)
                            .align(Alignment.BottomStart),
                )
            }
        }
        // Placed below the image with a 12.dp gap, and it receives the same layout and decorators
        // that the caller passed in.
        TileContentTextComponent(
            title,
            layout,
            knownDecorators,
            Modifier.padding(top = 12.dp),
        )
    }
}

@CombinedPreviews
@Composable
fun SmallTileVerticalComponentPreview(
    @PreviewParameter(InlineTileParameterProvider::class) tile: Component.Tile,
) {
    TimeAndImagePreviewWrapper {
        SmallTileVerticalComponent(
            tile.title,
            tile.layout,
            ImmutableListDecoratorWrapper(tile.knownDecorators),
            tile.videoDuration,
            tile.containsVideo,
            tile.changeContentDescriptionTimestamp(),
            tile.images.sixteenByNine,
            null,
        )
    }
}
