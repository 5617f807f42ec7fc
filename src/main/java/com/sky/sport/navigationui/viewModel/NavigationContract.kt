package com.sky.sport.navigationui.viewModel

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.sky.sport.common.domain.model.navigation.NavigationHeaderThemes
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.navigation.NavHeaderContract

/**
 * What screens and the app shell ask of the navigation view model: the nav controller set-up and
 * navigation to a route; the route checks come from [NavHeaderContract].
 */
interface NavigationContract : NavHeaderContract {
    val navConfigUtils: AppConfigNavigationUtils

    fun setup(controller: NavHostController, bottomNav: AppNavigation.BottomNav)

    fun navigateToRoute(
        route: String,
        navOptions: NavOptions? = null,
        setWelvaZoContentIfNecessary: () -> Unit = {},
        label: String? = null,
        themeColor: SkyColor? = null,
        headerTheme: NavigationHeaderThemes? = null,
        isDeepLink: Boolean = false,
    )
}
