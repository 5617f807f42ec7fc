/*
 * Draws a tile's decorators through TileDecoratorComponent. The visible flag is sent as the
 * component's breaking parameter rather than as a parameter of the same name.
 */
package screenui.tile.compose

import androidx.compose.runtime.Composable
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.TileDecoratorComponent

@Composable
internal fun TileDecoratorLambda(
    decorators: ImmutableListDecoratorWrapper,
    visible: Boolean,
) {
    TileDecoratorComponent(
        decorators = decorators,
        breaking = visible,
    )
}
