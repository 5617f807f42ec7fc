/*
 * Renders a fixed-size tile card for a Component.EPGTile. It turns the tile's start time from
 * epoch seconds into an instant and derives a remaining-time value from that instant and the
 * duration. That value feeds both the accessibility semantics and the text shown under the image.
 * Two private modifier extensions, applied before the background, pick the size from the screen
 * width and the edge treatment from dark mode.
 */
package com.sky.sport.screenui.ui.tile.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.extensions.getInstantFromSeconds
import com.sky.sport.screenui.extensions.toRemainingTime
import com.sky.sport.screenui.ui.previewproviders.EPGTileParameterProvider
import dev.chrisbanes.haze.HazeState

@Composable
fun EPGTileComponent(
    tile: Component.EPGTile,
    config: ImageCropsConfig?,
    modifier: Modifier = Modifier,
) {
    // remember keeps one HazeState across recompositions, so the image keeps the same haze state
    // instead of getting a new one each time.
    val hazeState = remember { HazeState() }
    val startInstant = tile.startTimeEpoch?.getInstantFromSeconds()
    // A null startTimeEpoch makes remainingTime null, and a null duration is treated as 0.
    val remainingTime = startInstant?.toRemainingTime(tile.duration ?: 0)
    Column(
        modifier = modifier.epgVariableHeightAndWidth().epgShadow()
            .background(SkyTheme.skyColors.carouselTileBackground)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so assistive services get
                // only what this call sets for the whole tile.
                remainingTimeSemantics(joinedRemainingTime = remainingTime, tile = tile)
            },
        verticalArrangement = Arrangement.Top,
    ) {
        EPGImage(
            tile.images.sixteenByNine,
            tile.startTimeEpoch,
            tile.duration,
            config = config,
            hazeState = hazeState,
        )
        // With no start time, an empty string is passed.
        EPGExtraTileDetails(
            tile,
            remainingTime?.displayRemainingTime ?: "",
        )
    }
}

@PreviewLightDark
@Composable
internal fun EPGTilePreview(withTime: Boolean = true) {
    // Setting startTimeEpoch to null lets the preview exercise the path without a remaining time.
    val epgTile = if (!withTime) {
        EPGTileParameterProvider().values.first().copy(
            startTimeEpoch = null,
        )
    } else {
        EPGTileParameterProvider().values.first()
    }
    TimeAndImagePreviewWrapper {
        EPGTileComponent(tile = epgTile, config = null)
    }
}

private val epgTileFixedHeightSmall = 284.dp

private val epgTileFixedHeightLarge = 326.dp

val epgTileFixedWidthSmall = 272.dp

val epgTileFixedWidthLarge = 327.dp

@Composable
private fun Modifier.epgShadow(): Modifier {
    val isDarkMode = SkyTheme.isDarkMode
    return when {
        // Dark mode only clips to 8dp corners and draws no shadow.
        isDarkMode -> this.clip(RoundedCornerShape(8.dp))
        else ->
            this.shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(8.dp),
                spotColor = SkyTheme.skyColors.shadow4,
            )
    }
}

@Composable
private fun Modifier.epgVariableHeightAndWidth(): Modifier {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // An 800dp-wide screen gets 272x284dp, while a 960dp-wide one already gets 327x326dp.
    return if (screenWidth < 960) {
        this
            .width(epgTileFixedWidthSmall)
            .height(epgTileFixedHeightSmall)
    } else {
        this
            .width(epgTileFixedWidthLarge)
            .height(epgTileFixedHeightLarge)
    }
}
