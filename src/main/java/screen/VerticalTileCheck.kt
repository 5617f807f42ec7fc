/*
 * Returns true only when the tile's layout equals Vertical; every other layout gives false.
 */
package screen

import com.sky.sport.common.domain.model.screen.Component

object VerticalTileCheck : Function1<Component.Tile, Boolean> {
    override fun invoke(tile: Component.Tile): Boolean {
        return tile.layout == Component.Tile.Layout.Vertical
    }
}
