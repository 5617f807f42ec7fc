/*
 * Forwards the tile unchanged to TileContentTextComponentPreview through an internal composable in
 * this package.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileContentTextComponentPreview

@Composable
internal fun TileContentTextPreviewLambda(
    tile: Component.Tile,
) {
    TileContentTextComponentPreview(tile)
}
