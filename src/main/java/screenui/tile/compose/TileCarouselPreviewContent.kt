/*
 * Renders a tile through TileComponent as a web carousel entry, with no crops config.
 */
package screenui.tile.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileComponent

internal class TileCarouselPreviewContent(
    private val tile: Component.Tile,
) {
    @Composable
    operator fun invoke() {
        // fillMaxWidth makes the tile span its parent's full width. The carousel type is fixed to
        // WEB_CAROUSEL whatever the tile contains.
        TileComponent(
            tile = tile,
            modifier = Modifier.fillMaxWidth(),
            carouselTileType = Component.Tile.CarouselTileType.WEB_CAROUSEL,
            config = null,
        )
    }
}
