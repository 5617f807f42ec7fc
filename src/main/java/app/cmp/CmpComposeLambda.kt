/*
 * Puts one of three Compose calls behind a single composable invoke, chosen by an integer type
 * code, with the manager or callback stored untyped and cast only at call time.
 */
package app.cmp

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import com.sky.sport.group.cmp.ui.ShowCmpPopUp
import com.sky.sport.interfaces.cmp.CmpManager
import kotlinx.coroutines.flow.Flow

class CmpComposeLambda(
    private val type: Int,
    private val enabled: Boolean,
    private val value: Any
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Type 0 expects a CmpManager, type 1 a no-argument function, and any other code a suspend
        // handler over back events.
        when (type) {
            0 -> {
                ShowCmpPopUp(value as CmpManager, enabled)
            }
            1 -> {
                BackHandler(enabled = enabled, onBack = value as Function0<Unit>)
            }
            else -> {
                PredictiveBackHandler(enabled = enabled, onBack = value as suspend (Flow<BackEventCompat>) -> Unit)
            }
        }
    }
}
