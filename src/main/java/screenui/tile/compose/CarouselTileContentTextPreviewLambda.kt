/*
 * Forwards a tile unchanged to CarouselTileContentTextComponentPreview, giving that preview an
 * internal composable entry point in this package.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.CarouselTileContentTextComponentPreview

@Composable
internal fun CarouselTileContentTextPreviewLambda(
    tile: Component.Tile,
) {
    CarouselTileContentTextComponentPreview(tile)
}
