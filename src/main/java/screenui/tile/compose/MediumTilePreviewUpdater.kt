/*
 * Passes the given tile straight to MediumTileComponentPreview, adding no theme or layout of its
 * own.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.MediumTileComponentPreview

@Composable
internal fun MediumTilePreviewUpdater(tile: Component.Tile) {
    MediumTileComponentPreview(tile = tile)
}
