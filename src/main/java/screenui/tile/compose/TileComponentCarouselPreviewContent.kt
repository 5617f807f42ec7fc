/*
 * Renders a tile as a web carousel tile at full width, passing TileComponent its arguments by
 * position.
 */
package screenui.tile.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileComponent

@Composable
internal fun TileComponentCarouselPreviewContent(
    carouselTile: Component.Tile,
) {
    // The third positional argument is null, where TileComponentLambda passes an ImageCropsConfig
    // in the same slot.
    TileComponent(
        carouselTile,
        Component.Tile.CarouselTileType.WEB_CAROUSEL,
        null,
        Modifier.fillMaxWidth(),
    )
}
