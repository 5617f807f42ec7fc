package evvaTor

import androidx.compose.runtime.Composable

// Scoped composable block that only renders the wrapped content.
class ComposableWrapperLambda(
    private val content: @Composable () -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        // Renders content unchanged; the scope does not affect the output.
        content()
    }
}
