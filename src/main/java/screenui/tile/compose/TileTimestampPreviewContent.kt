/*
 * Composable value that draws a tile's video timestamp from its video duration with the video
 * label hidden; the carousel variant differs only by showing the label.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileVideoContentTimestampComponent

class TileTimestampPreviewContent(
    private val tile: Component.Tile,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileVideoContentTimestampComponent(
            startTime = tile.videoDuration,
            showVideoLabel = false,
            modifier = Modifier,
        )
    }
}
