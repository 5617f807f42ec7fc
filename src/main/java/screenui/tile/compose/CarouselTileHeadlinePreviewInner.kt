/*
 * Draws a tile's headline from its title and layout through TileHeadlineComponent, with carousel
 * set to true and no theme wrapper around it.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileHeadlineComponent

@Composable
internal fun CarouselTileHeadlinePreviewInner(
    tile: Component.Tile,
) {
    TileHeadlineComponent(
        tileTitle = tile.title,
        tileLayout = tile.layout,
        carousel = true,
    )
}
