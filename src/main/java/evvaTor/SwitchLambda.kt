package evvaTor

import androidx.compose.ui.graphics.GraphicsLayerScope

// Shared lambdas: kinds 0 and 1 map any int to 300, kind 2 sets a graphics layer's alpha to 0.25.
class SwitchLambda(private val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(argument: Any?): Any? {
        // Kinds 0 and 1 ignore the argument and always return 300.
        return when (kind) {
            0 -> {
                300
            }
            1 -> {
                300
            }
            else -> {
                // Any kind other than 0 or 1 lands here; the argument must be a GraphicsLayerScope or the
                // cast throws.
                val scope = argument as GraphicsLayerScope
                scope.alpha = 0.25f
                Unit
            }
        }
    }

    companion object {
        @JvmField val DURATION_ONE = SwitchLambda(0)
        @JvmField val DURATION_TWO = SwitchLambda(1)
        @JvmField val ALPHA_LAMBDA = SwitchLambda(2)
    }
}
