package screen

import com.sky.sport.common.domain.model.screen.Component

/**
 * True only when the tile layout is Vertical, otherwise false.
 */
object VerticalTileCheck : Function1<Component.Tile, Boolean> {
    override fun invoke(p1: Component.Tile): Boolean {
        return p1.layout == Component.Tile.Layout.Vertical
    }
}
