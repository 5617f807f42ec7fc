/*
 * Holds one tile and, when invoked as a composable, renders it by handing it directly to
 * SmallTileVerticalComponentPreview.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.SmallTileVerticalComponentPreview

internal class SmallTileVerticalPreviewUpdater(
    private val tile: Component.Tile,
    @Suppress("UNUSED_PARAMETER")
    changedFlags: Int,
) {
    @Composable
    operator fun invoke() = SmallTileVerticalComponentPreview(tile)
}
