/*
 * Composable value that draws a tile headline from stored fields; shadow is passed as the carousel
 * flag and iconsOnly as the highlighted flag, so the field names do not match the parameters they
 * feed.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.TileHeadlineComponent

class TileHeadlineComponentLambda(
    private val title: String,
    private val tileLayout: Component.Tile.Layout,
    private val shadow: Boolean,
    private val iconsOnly: Boolean,
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TileHeadlineComponent(
            tileTitle = title,
            tileLayout = tileLayout,
            carousel = shadow,
            highlighted = iconsOnly,
        )
    }
}
