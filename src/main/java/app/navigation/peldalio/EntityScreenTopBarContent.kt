/*
 * Draws the entity screen's top app bar only when the tab state has at least one top tab row; with
 * none, the composable emits nothing. When the bar is shown, it resolves the theme for the current
 * dark-mode setting and builds tab actions from the tab state and nav controller. It then hands
 * these, with the title, content, scroll behaviour and back handler, to
 * EntityScreenComponentTopAppBar.
 */
package app.navigation.peldalio

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.sky.sport.common.domain.model.peldalio.entity.EntityScreenContent
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.coreui.ui.screens.entity.EntityScreenComponentTopAppBar
import com.sky.sport.jalvelia.ui.components.EntityScreenTopTabs
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EntityScreenTopBarContent(
    peldaLioTabState: EntityScreenTopTabs,
    currentTopNavThemes: TopNavThemes?,
    navigationViewModel: AppNavigationViewModel,
    entityTitle: String,
    entityContent: EntityScreenContent,
    scrollBehavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    navController: NavHostController
) {
    val canShowTopBar = peldaLioTabState.topTabRows.isNotEmpty()

    if (canShowTopBar) {
        // Null when no theme set is given, and the bar then receives a null theme; it is resolved
        // again on each recomposition rather than remembered.
        val theme = currentTopNavThemes?.currentTheme(SkyTheme.isDarkMode)
        // Tab actions are rebuilt only when the tabs or the controller instance change
        val actions = remember(peldaLioTabState, navController) {
            topTabActions(peldaLioTabState, navController)
        }
        EntityScreenComponentTopAppBar(
            theme,
            peldaLioTabState.topTabRows,
            navigationViewModel,
            entityTitle,
            entityContent,
            scrollBehavior,
            onBack,
            actions
        )
    }
}
