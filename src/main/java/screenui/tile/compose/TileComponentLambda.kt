/*
 * Forwards a tile, its carousel type, crop settings and modifier to TileComponent.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screenui.ui.tile.TileComponent

@Composable
internal fun TileComponentLambda(
    component: Component.Tile,
    carouselTileType: Component.Tile.CarouselTileType,
    modifier: Modifier,
    cropsConfig: ImageCropsConfig,
) {
    // TileComponent takes the crops config before the modifier, so the argument order here differs
    // from this function's own parameter order.
    TileComponent(component, carouselTileType, cropsConfig, modifier)
}
