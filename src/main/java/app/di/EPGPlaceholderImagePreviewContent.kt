package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.epg.EPGImage
import dev.chrisbanes.haze.HazeState

/**
 * Preview body of the EPG image: the tile's 16:9 image with its progress, without image crops.
 */
@Composable
fun EPGPlaceholderImagePreviewContent(tile: Component.EPGTile) {
    EPGImage(
        imageUrl = tile.images.sixteenByNine,
        startSeconds = tile.startTimeEpoch,
        elapsedSeconds = tile.duration,
        config = null,
        hazeState = remember { HazeState() },
    )
}
