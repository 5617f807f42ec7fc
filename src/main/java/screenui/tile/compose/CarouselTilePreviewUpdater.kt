/*
 * Passes the given tile straight to CarouselTileComponentPreview, adding no theme or layout of its
 * own.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.CarouselTileComponentPreview

@Composable
internal fun CarouselTilePreviewUpdater(tile: Component.Tile) {
    CarouselTileComponentPreview(tile = tile)
}
