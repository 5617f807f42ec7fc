/*
 * Renders one medium tile inside the SkyGlobal theme by mapping a Component.Tile's fields onto
 * MediumTileComponent parameters.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.extensions.changeContentDescriptionTimestamp
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.MediumTileComponent

@Composable
internal fun MediumTilePreviewWrapper(tile: Component.Tile) {
    SkyGlobal {
        // The config is always null, the image URL always comes from the sixteenByNine image, and
        // the content description comes from changeContentDescriptionTimestamp.
        MediumTileComponent(
            title = tile.title,
            layout = tile.layout,
            knownDecorators = ImmutableListDecoratorWrapper(tile.knownDecorators),
            videoDuration = tile.videoDuration,
            containsVideo = tile.containsVideo,
            contentDescription = tile.changeContentDescriptionTimestamp(),
            imageUrl = tile.images.sixteenByNine,
            config = null,
            modifier = Modifier
        )
    }
}
