/*
 * Composable value that draws a tile's headline from its title and layout with carousel set to
 * false; the highlighted parameter is omitted, so TileHeadlineComponent's default is used.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileHeadlineComponent

class TileHeadlinePreviewContent(
    private val tile: Component.Tile,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileHeadlineComponent(
            tileTitle = tile.title,
            tileLayout = tile.layout,
            carousel = false,
        )
    }
}
