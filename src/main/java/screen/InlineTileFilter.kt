/*
 * Tile predicate for list filtering that keeps only tiles laid out as Inline.
 */
package screen

import com.sky.sport.common.domain.model.screen.Component

object InlineTileFilter : Function1<Component.Tile, Boolean> {
    override fun invoke(tile: Component.Tile): Boolean {
        return tile.layout == Component.Tile.Layout.Inline
    }
}
