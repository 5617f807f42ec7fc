package screen

import com.sky.sport.common.domain.model.screen.Component

/**
 * True only for Hero layout tiles; every other layout yields false.
 */
object HeroTilePredicate : Function1<Component.Tile, Boolean> {
    override fun invoke(p1: Component.Tile): Boolean {
        return p1.layout == Component.Tile.Layout.Hero
    }
}
