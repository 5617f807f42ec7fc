/*
 * Builds the top bar area for the current screen: unless the view model reports an OTT stream or
 * the explicit preferences screen, it stacks SkyTopAppBar above optional SkyTopTabs in a Column.
 * Most of the bar's flags are read straight from AppNavigationViewModel at composition time. The
 * header is looked up from the route, the home-route check and the web view arguments. Tabs appear
 * only when the view model holds rows, and selections pass through a remembered SelectedTabLambda.
 * shouldNotLaunchFullScreen sets bar visibility from orientation and device type.
 */
package com.sky.sport.coreui.ui.topAppBar

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.topappbar.ui.SelectedTabLambda
import com.sky.sport.common.domain.TopAppBarStateManagerImpl
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.navigation.TopNavTheme
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.screenui.ui.hasNestedContentOrNavigationOrIsArticle
import com.sky.sport.screenui.ui.topTabs.SkyTopTabs

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarContent(
    route: String?,
    currentTheme: TopNavTheme,
    appNavigationViewModel: AppNavigationViewModel,
    exitUntilCollapsedScrollBehavior: TopAppBarScrollBehavior,
    onClick: (topNavItem: TopNavItem) -> Unit,
    onBack: () -> Unit
) {
    val currentDestination = appNavigationViewModel.navController.currentDestination
    // The home check uses the nav controller's current destination, not the route parameter, and
    // passes null when there is no destination.
    val isHomeRoute = appNavigationViewModel.isHomeRoute(currentDestination?.route)

    // When either check is true, nothing is emitted, so the caller gets an empty top bar area.
    if (!appNavigationViewModel.isOttStream() && !appNavigationViewModel.isExplicitPreferencesScreen()) {
        Column {
            SkyTopAppBar(
                onBack = onBack,
                exitUntilCollapsedScrollBehavior = exitUntilCollapsedScrollBehavior,
                header = TopAppBarStateManagerImpl.findHeaderByRoute(
                    route = route,
                    isHomeRoute = isHomeRoute,
                    arguments = appNavigationViewModel.returnWebViewArgs(),
                ),
                showTopAppBar = shouldNotLaunchFullScreen(appNavigationViewModel),
                scrolled = appNavigationViewModel.isWebRoute(),
                isSticky = appNavigationViewModel.isLoginOrCreateAccount,
                isLargeHeader = appNavigationViewModel.isOpenSource,
                isTextCentered = appNavigationViewModel.isPrivacyOptions(),
                isTransparent = appNavigationViewModel.isSegmentedNotifications(),
                isCollapsed = appNavigationViewModel.isEventCenterRoute(true),
                ishasNavigationIcon = hasNestedContentOrNavigationOrIsArticle(appNavigationViewModel),
            )
            // Now to check to see if the top tabs should be shown
            val topTabs = appNavigationViewModel.topTabs
            if (topTabs.isNotEmpty()) {
                // SkyTopTabs reports a row, an index and a tab; the index is stored for the row
                // and only the tab is forwarded. Keying remember on the view model and onClick
                // keeps the same lambda across recompositions until either changes.
                val onSelected = remember(appNavigationViewModel, onClick) {
                    SelectedTabLambda(appNavigationViewModel, onClick)
                }
                // currentRoute is the route parameter, which may differ from the destination used
                // for isHomeRoute above.
                SkyTopTabs(
                    rows = topTabs,
                    currentRoute = route,
                    overrideTheme = currentTheme,
                    onClick = onSelected,
                )
            }
        }
    }
}

@Composable
private fun shouldNotLaunchFullScreen(appNavigationViewModel: AppNavigationViewModel): Boolean {
    val cannotShowFullScreen = Layout.isLandscape && !SkyDeviceInformation.isTablet
    return !appNavigationViewModel.isEventCenterRoute(cannotShowFullScreen)
}
