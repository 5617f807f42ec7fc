/*
 * Renders a tile's title text inside the SkyGlobal theme, wrapping its known decorators in
 * ImmutableListDecoratorWrapper.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.TileContentTextComponent

@Composable
internal fun TileContentTextPreviewContent(
    tile: Component.Tile,
) {
    SkyGlobal {
        // Only title, layout and decorators are passed, so compact, modifier, indented and
        // breaking fall back to whatever defaults TileContentTextComponent declares.
        TileContentTextComponent(
            title = tile.title,
            layout = tile.layout,
            knownDecorators = ImmutableListDecoratorWrapper(tile.knownDecorators),
        )
    }
}
