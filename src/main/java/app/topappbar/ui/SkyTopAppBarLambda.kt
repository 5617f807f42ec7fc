/*
 * Captures every SkyTopAppBar argument at construction and replays them unchanged on each
 * invocation, so a fully configured top app bar can be passed around as a composable function
 * object.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.topappbar.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.coreui.ui.topAppBar.SkyTopAppBar

internal class SkyTopAppBarLambda(
    private val onNavClick: () -> Unit,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val header: NavigationHeader,
    private val isPinned: Boolean,
    private val isLarge: Boolean,
    private val hasNavIcon: Boolean,
    private val hasActions: Boolean,
    private val hasTitle: Boolean,
    private val showDivider: Boolean,
    private val showBackground: Boolean,
    private val showShadow: Boolean
) {
    @Composable operator fun invoke() {
        // Arguments are passed by position, so the constructor order must match SkyTopAppBar's
        // parameter order; swapping two Boolean flags would still compile but change the result.
        SkyTopAppBar(
            onNavClick,
            scrollBehavior,
            header,
            isPinned,
            isLarge,
            hasNavIcon,
            hasActions,
            hasTitle,
            showDivider,
            showBackground,
            showShadow
        )
    }
}
