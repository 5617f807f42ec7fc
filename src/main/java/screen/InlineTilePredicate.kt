package screen

import com.sky.sport.common.domain.model.screen.Component

/**
 * Tests a single tile and is true only for the Inline layout value.
 */
object InlineTilePredicate : Function1<Component.Tile, Boolean> {
    override fun invoke(tile: Component.Tile): Boolean {
        return tile.layout == Component.Tile.Layout.Inline
    }
}
