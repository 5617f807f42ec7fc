/*
 * Renders a single tile as a SmallTileComponent inside a wrapping composable, mapping the tile's
 * own fields onto the component's parameters.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.extensions.changeContentDescriptionTimestamp
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.SmallTileComponent

internal class SmallTileComponentPreviewTheme(
    private val tile: Component.Tile,
) {
    @Composable
    operator fun invoke() = SkyGlobal {
        // Inside this block, bare names such as title, layout and images are read from the tile.
        with(tile) {
            // The image URL is the four-by-three image, or the sixteen-by-nine one only when that
            // is null. The timestamp slot gets videoDuration, and the description comes from the
            // tile's changeContentDescriptionTimestamp extension.
            SmallTileComponent(
                title = title,
                layout = layout,
                knownDecorators = ImmutableListDecoratorWrapper(knownDecorators),
                timestamp = videoDuration,
                containsVideo = containsVideo,
                contentDescription = changeContentDescriptionTimestamp(),
                imageUrl = images.fourByThree ?: images.sixteenByNine,
                modifier = Modifier,
                imageCropsConfig = null,
            )
        }
    }
}
