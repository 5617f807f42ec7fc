/*
 * Shows a video tile's timestamp as a white play icon followed by the duration text, left-aligned
 * in a row. Two previews render tiles from a parameter provider inside the SkyGlobal theme.
 */
package com.sky.sport.screenui.ui.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.R
import screenui.tile.compose.CarouselTileTimestampPreviewContent
import screenui.tile.compose.TileTimestampPreviewContent
import com.sky.sport.screenui.ui.previewproviders.CarouselTileParameterProvider

/**
 * Renders one preview per tile that CarouselTileParameterProvider supplies.
 */
@CombinedPreviews
@Composable
fun CarouselTileVideoContentTimeStampComponentPreview(@PreviewParameter(CarouselTileParameterProvider::class) tile: Component.Tile) {
    SkyGlobal {
        // The call's result is invoked at once by the trailing (), so the content composes inside
        // SkyGlobal.
        CarouselTileTimestampPreviewContent(tile = tile)()
    }
}

/**
 * Uses the same provider and invoke pattern as the carousel preview, with the standard tile
 * content.
 */
@CombinedPreviews
@Composable
fun TileVideoContentTimeStampComponentPreview(@PreviewParameter(CarouselTileParameterProvider::class) tile: Component.Tile) {
    SkyGlobal {
        TileTimestampPreviewContent(tile = tile)()
    }
}

@Composable
fun TileVideoContentTimestampComponent(
    startTime: String? = null,
    showVideoLabel: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Centered vertically so the icon lines up with the duration text.
        Icon(
            painter = painterResource(R.drawable.ic_video_play_arrow),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = SkyTheme.skyColors.white,
        )
        // Passes startTime unchanged, even when null, and uses showVideoLabel as the emphasized
        // flag.
        TileVideoDuration(text = startTime, emphasized = showVideoLabel)
    }
}
