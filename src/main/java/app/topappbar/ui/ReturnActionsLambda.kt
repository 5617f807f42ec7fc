/*
 * Composable wrapper that forwards the visibility flag captured at construction to
 * ReturnActionsOrNull.
 */
package app.topappbar.ui

import androidx.compose.runtime.Composable
import com.sky.sport.coreui.ui.topAppBar.ReturnActionsOrNull

internal class ReturnActionsLambda(private val visible: Boolean) {
    @Composable operator fun invoke() {
        ReturnActionsOrNull(visible)
    }
}
