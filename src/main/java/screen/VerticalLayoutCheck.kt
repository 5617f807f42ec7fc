package screen

import com.sky.sport.common.domain.model.screen.Component

/**
 * Returns true for Vertical layout tiles and false for others.
 */
object VerticalLayoutCheck : Function1<Component.Tile, Boolean> {
    override fun invoke(p1: Component.Tile): Boolean {
        return p1.layout == Component.Tile.Layout.Vertical
    }
}
