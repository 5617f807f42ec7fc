package com.sky.sport.coreui.ui

import androidx.navigation.NavHostController
import com.sky.sport.common.domain.TopAppBarStateManagerImpl
import com.sky.sport.common.domain.model.navigation.NavigationHeaderType
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * The top bar collapses on scroll only while the shell shows its medium bar (SkyTopAppBar's last
 * branch), the one bar that sets the shared state's height limit. Home and the other logo headers
 * show no bar, web pages and the other pinned bars keep their height, and an OTT stream or an
 * explicit-preferences screen shows none of the shell's bar; scrolling there would collapse the
 * shared state past any bar's height.
 */
fun AppNavigationViewModel.canScroll(navController: NavHostController): Boolean {
    val route = navController.currentDestination?.route ?: return false
    val header = TopAppBarStateManagerImpl.findHeaderByRoute(route, isHomeRoute(route), returnWebViewArgs())
    return header.type != NavigationHeaderType.Logo && !isOttStream() && !isExplicitPreferencesScreen() &&
        !isWebRoute() && !isOpenSource && !isPrivacyOptions() && !isSegmentedNotifications() &&
        !isLoginOrCreateAccount && !isEventCenterRoute(true)
}
