/*
 * Captures PinnedTopAppBar's arguments at construction and renders it on each invocation, so a
 * configured pinned bar can be passed as a composable function object.
 */
package app.topappbar.ui

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.coreui.ui.topAppBar.PinnedTopAppBar

internal class PinnedTopAppBarLambda(
    private val scrolled: Boolean,
    private val enabled: Boolean,
    private val header: NavigationHeader,
    private val onNavClick: () -> Unit
) {
    @Composable operator fun invoke() {
        PinnedTopAppBar(
            scrolled,
            enabled,
            header,
            onNavClick
        )
    }
}
