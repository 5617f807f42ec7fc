/*
 * Stores every argument that SmallTileVerticalComponent needs at construction time, then replays
 * all of them in a single composable call when invoked.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.SmallTileVerticalComponent

/**
 * Each value is kept exactly as given. Nothing is checked or defaulted, so a null cropsConfig
 * reaches the component as null.
 */
private class SmallTileVerticalComponentCall(
    private val title: String,
    private val layout: Component.Tile.Layout,
    private val decorators: ImmutableListDecoratorWrapper,
    private val videoDuration: String,
    private val containsVideo: Boolean,
    private val contentDescription: String,
    private val imageUrl: String,
    private val cropsConfig: ImageCropsConfig?,
    private val modifier: Modifier,
    @Suppress("UNUSED_PARAMETER")
    private val changedFlags: Int,
    @Suppress("UNUSED_PARAMETER")
    private val defaultFlags: Int,
) {
    /**
     * Some names change at the call: decorators becomes knownDecorators and cropsConfig becomes
     * config. All other values keep their names.
     */
    @Composable
    operator fun invoke() = SmallTileVerticalComponent(
        title = title,
        layout = layout,
        knownDecorators = decorators,
        videoDuration = videoDuration,
        containsVideo = containsVideo,
        contentDescription = contentDescription,
        imageUrl = imageUrl,
        modifier = modifier,
        config = cropsConfig,
    )
}
