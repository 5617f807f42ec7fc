package app.compose.graphics

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A lambda that sets the alpha of the [GraphicsLayerScope] to 25% opaque.
 */
internal object GraphicsLayerAlphaLambda {
    /**
     * Alpha runs from 0f (transparent) to 1f (opaque), so 0.25f draws at quarter opacity.
     */
    val QUARTER_ALPHA: (GraphicsLayerScope) -> Unit = { it.alpha = 0.25f }
}
