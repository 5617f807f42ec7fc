/*
 * Reports whether the current route maps to a bottom-nav item and the screen is not an OTT stream.
 * Explicit-preferences screens are excluded too, but an explicit-preferences entity screen still
 * counts as a nav-bar destination.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

fun isNavBarDestination(appNavigationViewModel: AppNavigationViewModel): Boolean {
    val currentBottomNavItem = appNavigationViewModel.appConfigNavigationUtils.currentBottomNav(
        items = appNavigationViewModel.bottomNav.items,
        currentRoute = appNavigationViewModel.navController.currentBackStackEntry?.destination?.route ?: ""
    )
    val isOttStream = appNavigationViewModel.isOttStream()
    val isExplicitPreferencesScreen = appNavigationViewModel.isExplicitPreferencesScreen()
    val isExplicitPreferencesEntityScreen = appNavigationViewModel.isExplicitPreferencesEntityScreen()

    return (currentBottomNavItem != null) && !isOttStream && (!isExplicitPreferencesScreen || isExplicitPreferencesEntityScreen)
}
