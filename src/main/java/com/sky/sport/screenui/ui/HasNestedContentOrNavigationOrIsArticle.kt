/*
 * Decides during composition whether the current route should count as nested content, navigation
 * or an article. On a bottom-nav destination it inspects the matched item's navigation and
 * content; otherwise it matches the route against fixed destinations and route prefixes.
 */
package com.sky.sport.screenui.ui

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.Routes
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

@Composable
fun hasNestedContentOrNavigationOrIsArticle(appNavigationViewModel: AppNavigationViewModel): Boolean {
    // A missing back-stack entry or route becomes an empty string, which the chip-group check
    // never treats as nested.
    val currentBackStackEntry =
        appNavigationViewModel.navController.currentBackStackEntry?.destination?.route ?: ""

    val currentBottomNavItem = appNavigationViewModel.appConfigNavigationUtils.currentBottomNav(
        appNavigationViewModel.bottomNav.items,
        currentBackStackEntry
    )

    // isNavBarDestination repeats this lookup and also excludes OTT streams and non-entity
    // explicit-preferences screens.
    return if (isNavBarDestination(appNavigationViewModel) && currentBottomNavItem != null) {
        currentBottomNavItem.navigation?.let {
            // Only a ChipGroupNav counts, and only for a non-empty route that does not contain the
            // item's slug: under slug "football", route "football/scores" gives false and
            // "scores-detail" gives true.
            return@hasNestedContentOrNavigationOrIsArticle it is NavigationItem.ChipGroupNav &&
                currentBackStackEntry.isNotEmpty() &&
                !currentBackStackEntry.contains(currentBottomNavItem.navigationSlug.slug) &&
                currentBackStackEntry != currentBottomNavItem.navigationSlug.slug
        } ?: run {
            // Without navigation, every content type yields false; the exhaustive when makes any
            // new NavigationItem subtype a compile error until it is listed.
            return when (currentBottomNavItem.content) {
                is NavigationItem.ChipGroupNav -> false
                is NavigationItem.WebLink -> false
                is NavigationItem.Menu -> false
                is NavigationItem.ScreenLink -> false
                is NavigationItem.SystemLink -> false
                is NavigationItem.EventListScreen -> false
                is NavigationItem.TopNav -> false
                is NavigationItem.BottomNavItem -> false
                is NavigationItem.Browser -> false
                is NavigationItem.InternalWebLink -> false
                is NavigationItem.CalendarNav -> false
                is NavigationItem.TimelineScreen -> false
                is NavigationItem.StreamSelectorScreen -> false
                is NavigationItem.Unknown -> false
            }
        }
    } else {
        // Off the nav bar, these exact routes count as nested.
        val isSpecialDestination = currentBackStackEntry == Destinations.Web.route ||
            currentBackStackEntry == Destinations.PrivacyOptions.route ||
            currentBackStackEntry == Destinations.Login.route ||
            currentBackStackEntry == Destinations.SignUp.route ||
            currentBackStackEntry == Destinations.SwitchEnvironment.route ||
            currentBackStackEntry == Destinations.SegmentedNotifications.route
        // Prefix checks also catch routes that carry arguments after these bases.
        val isDynamicLinkDestination =
            currentBackStackEntry.startsWith(Routes.WebLink.route) ||
                currentBackStackEntry.startsWith(Routes.DynamicEventScreen.route) ||
                currentBackStackEntry.startsWith(Routes.OttLiveStream.route) ||
                currentBackStackEntry.startsWith("peldaLio") ||
                currentBackStackEntry.startsWith(Routes.ScreenV2.route) ||
                currentBackStackEntry.startsWith(Routes.WelvaZo.route) ||
                currentBackStackEntry.startsWith(Routes.Screen.route)
        isSpecialDestination || isDynamicLinkDestination
    }
}
