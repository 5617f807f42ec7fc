/*
 * Renders a single tile as a SmallTileVerticalComponent inside a wrapping composable, taking every
 * value straight from the tile.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.extensions.changeContentDescriptionTimestamp
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.SmallTileVerticalComponent

internal class SmallTileVerticalPreviewTheme(
    private val tile: Component.Tile,
) {
    @Composable
    operator fun invoke() = SkyGlobal {
        with(tile) {
            // The image is always the sixteen-by-nine image, with no four-by-three fallback. The
            // config is null, the modifier is the bare Modifier, and the description comes from
            // changeContentDescriptionTimestamp.
            SmallTileVerticalComponent(
                title = title,
                layout = layout,
                knownDecorators = ImmutableListDecoratorWrapper(knownDecorators),
                videoDuration = videoDuration,
                containsVideo = containsVideo,
                contentDescription = changeContentDescriptionTimestamp(),
                imageUrl = images.sixteenByNine,
                modifier = Modifier,
                config = null,
            )
        }
    }
}
