/*
 * Predicate that is true only for tiles whose layout is Hero, usable with filter or any.
 */
package screen

import com.sky.sport.common.domain.model.screen.Component

object HeroTilePredicate : Function1<Component.Tile, Boolean> {
    override fun invoke(tile: Component.Tile): Boolean {
        return tile.layout == Component.Tile.Layout.Hero
    }
}
