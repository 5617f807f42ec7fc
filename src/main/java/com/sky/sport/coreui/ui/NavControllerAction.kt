/*
 * Wraps navigation controller calls as a no-argument function: kind 1 navigates up and returns
 * Unit, while any other kind returns the current route, or an empty string when there is none.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class NavControllerAction(private val navViewModel: AppNavigationViewModel, private val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                navViewModel.navController.currentDestination?.route ?: ""
            }
            1 -> {
                navViewModel.navController.navigateUp()
                Unit
            }
            else -> {
                navViewModel.navController.currentDestination?.route ?: ""
            }
        }
    }
}
