/*
 * Composable value that renders TileVideoContentTimeStampComponentPreview for the tile it holds on
 * each invocation, alongside the carousel preview value.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileVideoContentTimeStampComponentPreview

class TileTimestampPreviewLambda(
    private val tile: Component.Tile,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileVideoContentTimeStampComponentPreview(
            tile = tile
        )
    }
}
