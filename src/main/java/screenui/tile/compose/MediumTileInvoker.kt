package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.MediumTileComponent

/**
 * Invokes [MediumTileComponent] with the supplied arguments.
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
class MediumTileInvoker(
    private val title: String,
    private val layout: Component.Tile.Layout,
    private val decorators: ImmutableListDecoratorWrapper,
    private val videoDuration: String,
    private val containsVideo: Boolean,
    private val contentDescription: String,
    private val image: String,
    private val imageCrops: ImageCropsConfig?,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards every argument as given. Unlike the carousel invoker, it has no cropsType, and
        // imageCrops may be null.
        MediumTileComponent(
            title = title,
            layout = layout,
            knownDecorators = decorators,
            videoDuration = videoDuration,
            containsVideo = containsVideo,
            contentDescription = contentDescription,
            imageUrl = image,
            config = imageCrops,
            modifier = modifier
        )
    }
}
