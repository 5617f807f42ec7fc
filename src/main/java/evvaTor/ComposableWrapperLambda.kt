package evvaTor

import androidx.compose.runtime.Composable

// Scoped composable block that only renders the wrapped content.
class ComposableWrapperLambda(
    private val content: @Composable () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(p1: Any?) {
        // Renders content unchanged; p1 does not affect the output.
        content()
    }
}
