/*
 * Wraps AppContent in a composable that takes the app's view models, use cases, helpers and
 * navigation callbacks and passes each one straight through under AppContent's parameter names.
 */
package com.sky.sport.coreui.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.common.useCase.ReloadContentUseCase
import com.sky.sport.config.AppConfig
import com.sky.sport.interfaces.navigation.NavigateAdapter
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.navigation.useCase.SelectTabsUseCase
import com.sky.sport.navigationui.domain.interfaces.OnBackUseCase
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sports.events.useCase.DynamicThemeUseCase

@Composable
fun AppContentRecomposer(
    appConfig: AppConfig,
    navController: NavHostController,
    onNavigate: (Any?) -> Unit,
    onBackClick: () -> Unit,
    analyticsViewModel: AnalyticsTrackerViewModel,
    advertHelper: AdvertHelper,
    actionManager: ActionManager,
    navigateAdapter: NavigateAdapter,
    navViewModel: AppNavigationViewModel,
    onboardingViewModel: OnboardingViewModel,
    visibilityStateManager: TopAppBarVisibilityStateManager,
    dynamicThemeUseCase: DynamicThemeUseCase,
    onBackUseCase: OnBackUseCase,
    reloadContentUseCase: ReloadContentUseCase,
    selectTabsUseCase: SelectTabsUseCase,
) {
    // The caller's onNavigate goes to AppContent's onUseScrim and onBackClick goes to onFinish. A
    // change to either callback's meaning must therefore be checked against how AppContent uses
    // onUseScrim and onFinish.
    AppContent(
        appConfig = appConfig,
        navController = navController,
        onUseScrim = onNavigate,
        onFinish = onBackClick,
        analyticsTrackerViewModel = analyticsViewModel,
        advertHelper = advertHelper,
        actionManager = actionManager,
        navigateAdapter = navigateAdapter,
        appNavigationViewModel = navViewModel,
        onboardingViewModel = onboardingViewModel,
        topAppBarVisibilityStateManager = visibilityStateManager,
        dynamicThemeUseCase = dynamicThemeUseCase,
        onBackUseCase = onBackUseCase,
        reloadContentUseCase = reloadContentUseCase,
        selectTabsUseCase = selectTabsUseCase
    )
}
