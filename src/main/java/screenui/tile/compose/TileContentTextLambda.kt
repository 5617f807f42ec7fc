/*
 * Passes title text, decorators, layout and flags through to TileContentTextComponent, renaming
 * two flags on the way.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.TileContentTextComponent

@Composable
internal fun TileContentTextLambda(
    title: String,
    decorators: ImmutableListDecoratorWrapper,
    compact: Boolean,
    layout: Component.Tile.Layout,
    modifier: Modifier,
    emphasis: Boolean,
    clipped: Boolean,
) {
    // The emphasis argument is sent as indented and clipped as breaking, so callers set those
    // component options through these differently named parameters.
    TileContentTextComponent(
        title = title,
        layout = layout,
        knownDecorators = decorators,
        compact = compact,
        modifier = modifier,
        indented = emphasis,
        breaking = clipped,
    )
}
