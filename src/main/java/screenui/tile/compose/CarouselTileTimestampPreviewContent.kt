/*
 * Composable value that draws a tile's video timestamp, starting from its video duration and with
 * the video label shown; TileTimestampPreviewContent differs only by hiding that label.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileVideoContentTimestampComponent

class CarouselTileTimestampPreviewContent(
    private val tile: Component.Tile,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileVideoContentTimestampComponent(
            startTime = tile.videoDuration,
            showVideoLabel = true,
            modifier = Modifier,
        )
    }
}
