/*
 * Navigates to the follow-favourites destination when invoked, using the captured SkyColor as the
 * theme colour. It sends no nav options, label or header theme, passes a no-op content callback
 * and marks the navigation as not a deep link.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlin.Unit

internal class NavigateToFollowFavourites(
    private val navigationViewModel: AppNavigationViewModel,
    private val skyColor: SkyColor,
) : () -> Unit {
    override fun invoke(): Unit = navigationViewModel.navigateToRoute(
        route = PeldaLioEntityNavigationDestinations.followFavourites.destination,
        navOptions = null,
        setWelvaZoContentIfNecessary = {},
        label = null,
        themeColor = skyColor,
        headerTheme = null,
        isDeepLink = false,
    )
}
