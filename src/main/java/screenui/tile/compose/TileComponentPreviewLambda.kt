/*
 * Forwards the tile to TileComponentPreview with nothing added, as an internal composable in this
 * package.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileComponentPreview

@Composable
internal fun TileComponentPreviewLambda(tile: Component.Tile) {
    TileComponentPreview(tile)
}
