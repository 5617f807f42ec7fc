/*
 * Passes the tile straight to CarouselTileHeadlineComponentPreview, so callers in this package
 * reach it through one internal composable.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.CarouselTileHeadlineComponentPreview

@Composable
internal fun CarouselTileHeadlinePreviewLambda(
    tile: Component.Tile,
) {
    CarouselTileHeadlineComponentPreview(tile)
}
