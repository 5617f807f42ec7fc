/*
 * Turns the view model's route navigation into a (String) -> Unit callback that navigates as a
 * non-deep-link, themed with the stored colour and with no options, label or header theme.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class NavigateToRouteAction(private val navViewModel: AppNavigationViewModel, private val background: SkyColor) : (String) -> Unit {
    override fun invoke(route: String) {
        navViewModel.navigateToRoute(
            route = route,
            navOptions = null,
            setWelvaZoContentIfNecessary = {},
            label = null,
            themeColor = background,
            headerTheme = null,
            isDeepLink = false
        )
    }

}
