/*
 * Renders one carousel tile inside the SkyGlobal theme by mapping a Component.Tile's fields onto
 * CarouselTileComponent parameters.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.screenui.extensions.changeContentDescriptionTimestamp
import com.sky.sport.screenui.ui.tile.CarouselTileComponent
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper

@Composable
internal fun CarouselTilePreviewWrapper(tile: Component.Tile) {
    SkyGlobal {
        // The carousel type is always RECOMMENDED_CAROUSEL and no crops config is passed. The
        // image URL always comes from the sixteenByNine image, and the content description comes
        // from changeContentDescriptionTimestamp.
        CarouselTileComponent(
            title = tile.title,
            layout = tile.layout,
            knownDecorators = ImmutableListDecoratorWrapper(tile.knownDecorators),
            videoDuration = tile.videoDuration,
            containsVideo = tile.containsVideo,
            contentDescription = tile.changeContentDescriptionTimestamp(),
            imageUrl = tile.images.sixteenByNine,
            carouselTileType = Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL,
            imageCropsConfig = null,
            modifier = Modifier
        )
    }
}
