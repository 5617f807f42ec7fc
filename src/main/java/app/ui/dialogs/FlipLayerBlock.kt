/*
 * Graphics-layer block that turns drawn content upside down.
 */
package app.ui.dialogs

import androidx.compose.ui.graphics.GraphicsLayerScope

// Mirrors the layer vertically.
object FlipLayerBlock : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // scaleX stays 1, so the width is unchanged.
        scope.scaleX = 1.0f
        scope.scaleY = -1.0f
    }
}
