/*
 * Matches a tile exactly when its layout is Inline and rejects all other layouts.
 */
package screen

import com.sky.sport.common.domain.model.screen.Component

object InlineTileMatcher : Function1<Component.Tile, Boolean> {
    override fun invoke(tile: Component.Tile): Boolean {
        return tile.layout == Component.Tile.Layout.Inline
    }
}
