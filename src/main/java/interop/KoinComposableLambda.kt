/*
 * Composes content under Koin, choosing between KoinApplication and KoinScope by mode and casting
 * the untyped definition to the function shape each one takes.
 */
package interop

import androidx.compose.runtime.Composable
import org.koin.compose.KoinApplication
import org.koin.compose.scope.KoinScope
import org.koin.core.Koin
import org.koin.core.scope.Scope
import org.koin.dsl.KoinAppDeclaration

// Mode 0 starts a Koin application, any other mode opens a Koin scope.
class KoinComposableLambda(
    private val mode: Int,
    private val definition: Any,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            // At runtime these casts check only that the definition is a one-argument function, so
            // the caller must pass a definition whose receiver matches the chosen mode.
            0 -> KoinApplication(
                definition as KoinAppDeclaration,
                content
            )
            else -> KoinScope(
                definition as Koin.() -> Scope,
                content
            )
        }
    }
}
