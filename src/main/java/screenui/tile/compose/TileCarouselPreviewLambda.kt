/*
 * Exposes TileCarouselComponentPreview as an internal composable that forwards the carousel tile
 * and does nothing else.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileCarouselComponentPreview

@Composable
internal fun TileCarouselComponentPreviewLambda(carouselTile: Component.Tile) {
    TileCarouselComponentPreview(carouselTile)
}
