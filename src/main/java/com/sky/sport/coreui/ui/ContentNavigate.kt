/*
 * Carries out Navigate requests, such as those coming from deep links. navigate parses the bundle
 * into a route, sends a page-view event, routes through the navigation view model with the
 * deep-link flag set and the given theme colour, and then updates the tab selection. Bottom-sheet
 * modals and deep-link analytics are passed straight to the view models.
 */
package com.sky.sport.coreui.ui

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.deeplink.util.parseDeepLinkRoute
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.interfaces.navigation.Navigate
import com.sky.sport.interfaces.navigation.NavigationBundle
import com.sky.sport.interfaces.navigation.getWelvaZoContentIfNecessary
import com.sky.sport.navigation.useCase.SelectTabsUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

class ContentNavigate(
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val theme: SkyColor,
    private val selectTabsUseCase: SelectTabsUseCase,
) : Navigate {
    /**
     * Analytics are sent before navigating, so the page view is recorded even if the view model
     * skips the route.
     */
    override fun navigate(item: NavigationBundle) {
        val route = parseDeepLinkRoute(item)
        analyticsTrackerViewModel.sendTrackingPageViewOnNavigate(item.analytics)
        appNavigationViewModel.navigateToRoute(
            route = route,
            navOptions = null,
            setWelvaZoContentIfNecessary = item.routeAndNotParameterizedContents.getWelvaZoContentIfNecessary(),
            label = null,
            themeColor = theme,
            headerTheme = null,
            isDeepLink = true
        )
        // Tabs are chosen from the bundle's unparsed route, not from the parsed deep-link route.
        selectTabsUseCase(
            appNavigationViewModel,
            item.routeAndNotParameterizedContents.route
        )
    }

    override fun openBottomSheet(modal: ModalContent) {
        appNavigationViewModel.openBottomSheetModal(modal)
    }

    override fun sendDeeplinkAnalytics(analytics: Analytics) {
        analyticsTrackerViewModel.sendTrackingDeepLinkOnNavigate(analytics)
    }
}
