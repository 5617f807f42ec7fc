package com.sky.sport.navigationui.viewModel

import com.sky.sport.group.ui.theme.SkyColor

/**
 * The navigation callback screens hand to their sheets and tiles: it goes to the route, with the
 * theme colour of the caller.
 */
fun AppNavigationViewModel.navigateTo(): (String, SkyColor?) -> Unit =
    { route, themeColor -> navigateToRoute(route, themeColor = themeColor) }
