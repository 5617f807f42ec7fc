package com.sky.sport.coreui.ui

import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.config.AppConfig
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel

/**
 * The peldaLio nested graph of NavHostBuilder, which waits on its screens (EntityScreenComponent,
 * FollowFavouritesContainer). Moved here unchanged from NavHostBuilder.invoke, which calls this
 * once they compile.
 */
internal fun registerPendingPeldaLioGraph(
    navGraphBuilder: NavGraphBuilder,
    navigationViewModel: AppNavigationViewModel,
    onBackClick: () -> Unit,
    appConfig: AppConfig,
    isResponsiveLayoutEnabled: Boolean,
    analyticsViewModel: AnalyticsTrackerViewModel,
    respondToDeepLink: (Uri, () -> Unit) -> Unit,
    onNavigate: (Boolean) -> Unit,
    paddingValues: PaddingValues,
    responsiveLayoutEnabled: Boolean,
    onboardingViewModel: OnboardingViewModel,
    notificationPermissions: NotificationPermissions,
) {
        // Nested graph: navigating to the graph route opens the entity destination first. Its
        // inner routes are registered by PeldaLioNavGraphBuilder.
        navGraphBuilder.navigation(
            startDestination = PeldaLioEntityNavigationDestinations.entity.destination,
            route = PeldaLioEntityNavigationDestinations.entityGraph.destination,
            builder = PeldaLioNavGraphBuilder(
                navigationViewModel = navigationViewModel,
                onBack = onBackClick,
                appConfig = appConfig,
                isEntitySearch = isResponsiveLayoutEnabled,
                analyticsViewModel = analyticsViewModel,
                entityContent = respondToDeepLink,
                onNavigate = onNavigate,
                contentPadding = paddingValues,
                isExplicitFlow = responsiveLayoutEnabled,
                onboardingViewModel = onboardingViewModel,
                notificationPermissions = notificationPermissions
            )
        )
}
