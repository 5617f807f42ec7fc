/*
 * Tile predicate for list filtering that keeps only tiles laid out as Vertical.
 */
package screen

import com.sky.sport.common.domain.model.screen.Component

object VerticalTileFilter : Function1<Component.Tile, Boolean> {
    override fun invoke(tile: Component.Tile): Boolean {
        return tile.layout == Component.Tile.Layout.Vertical
    }
}
