/*
 * Renders a tile's title text in compact form inside the SkyGlobal theme. It wraps the tile's
 * known decorators in ImmutableListDecoratorWrapper before handing them to
 * TileContentTextComponent. Unlike TileContentTextPreviewContent, it sets compact to true.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.TileContentTextComponent

@Composable
internal fun CarouselTileContentTextPreviewContent(
    tile: Component.Tile,
) {
    SkyGlobal {
        TileContentTextComponent(
            title = tile.title,
            layout = tile.layout,
            knownDecorators = ImmutableListDecoratorWrapper(tile.knownDecorators),
            compact = true,
        )
    }
}
