package com.sky.sport.coreui.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

/**
 * The destination content of one config navigation route, wrapped with the shared back handling.
 */
internal fun NavigationItem.navGraphWithBackHandler(
    onBackPress: () -> Unit,
    route: String,
    navigationViewModel: AppNavigationViewModel,
    analyticsViewModel: AnalyticsTrackerViewModel,
    appConfig: AppConfig,
    paddingValues: PaddingValues,
    reactToDeepLink: (Uri, () -> Unit) -> Unit,
    onNavigate: (Boolean) -> Unit,
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = NavGraphBackHandlerComposable(
    onBack = onBackPress,
    route = route,
    item = this,
    navigationViewModel = navigationViewModel,
    analyticsTrackerViewModel = analyticsViewModel,
    isBottomBarVisible = true,
    config = appConfig,
    padding = paddingValues,
    onNavigate = reactToDeepLink,
    onSelect = onNavigate,
).let { content -> { scope, entry -> content(scope, entry) } }
