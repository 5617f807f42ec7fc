/*
 * Renders the top app bar's navigation icon slot by passing the captured visibility flag and click
 * handler to ReturnNavIconOrNull on each invocation.
 */
package app.topappbar.ui

import androidx.compose.runtime.Composable
import com.sky.sport.coreui.ui.topAppBar.ReturnNavIconOrNull

internal class TopAppBarSlotLambda(
    private val showNavIcon: Boolean,
    private val kind: Int,
    private val onNavClick: () -> Unit
) {
    @Composable operator fun invoke() {
        when (kind) {
            0 -> ReturnNavIconOrNull(showNavIcon, onNavClick)
            else -> ReturnNavIconOrNull(showNavIcon, onNavClick)
        }
    }
}
