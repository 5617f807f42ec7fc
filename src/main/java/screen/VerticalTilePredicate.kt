package screen

import com.sky.sport.common.domain.model.screen.Component

/**
 * Matches only tiles whose layout is Vertical; other layouts give false.
 */
object VerticalTilePredicate : Function1<Component.Tile, Boolean> {
    override fun invoke(p1: Component.Tile): Boolean {
        return p1.layout == Component.Tile.Layout.Vertical
    }
}
