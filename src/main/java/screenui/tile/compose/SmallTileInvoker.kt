package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.SmallTileComponent

/**
 * Invokes [SmallTileComponent] with the supplied arguments.
 * @param title Tile title
 * @param layout Tile layout
 * @param decorators Tile knownDecorators
 * @param videoDuration Video duration text
 * @param containsVideo Whether the tile contains video
 * @param contentDescription Content description of the tile
 * @param image Tile image
 * @param imageCrops Image crops config
 * @param modifier Outer modifier
 */
class SmallTileInvoker(
    private val title: String,
    private val layout: Component.Tile.Layout,
    private val decorators: ImmutableListDecoratorWrapper,
    private val videoDuration: String,
    private val containsVideo: Boolean,
    private val contentDescription: String,
    private val image: String,
    private val imageCrops: ImageCropsConfig,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards every argument as given. Unlike the medium and carousel invokers, imageCrops
        // here is non-null, so callers must supply a config.
        SmallTileComponent(
            title = title,
            layout = layout,
            knownDecorators = decorators,
            timestamp = videoDuration,
            containsVideo = containsVideo,
            contentDescription = contentDescription,
            imageUrl = image,
            imageCropsConfig = imageCrops,
            modifier = modifier
        )
    }
}
