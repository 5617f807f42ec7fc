/*
 * Adapts a fixed set of screen dependencies into a composable lambda. The constructor captures the
 * padding, the top-bar scroll behaviour, config, view models, the nav controller, callbacks, the
 * theme use case and the crash reporter, and each invocation renders NavGraph with them.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.config.AppConfig
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sports.events.useCase.DynamicThemeUseCase

internal class NavGraphContent(
    private val paddingValues: PaddingValues,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val appConfig: AppConfig,
    private val navigationViewModel: AppNavigationViewModel,
    private val onboardingViewModel: OnboardingViewModel,
    private val analyticsViewModel: AnalyticsTrackerViewModel,
    private val navController: NavHostController,
    private val onNavigate: (Any?) -> Unit,
    private val onBackClick: () -> Unit,
    private val dynamicThemeUseCase: DynamicThemeUseCase,
    private val crashReporter: CrashReporter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Names differ between the two sides: onNavigate is passed as onUseScrim, onBackClick as
        // onBack, and scrollBehavior as exitUntilCollapsedScrollBehavior.
        NavGraph(
            innerPadding = paddingValues,
            exitUntilCollapsedScrollBehavior = scrollBehavior,
            appConfig = appConfig,
            appNavigationViewModel = navigationViewModel,
            onboardingViewModel = onboardingViewModel,
            analyticsTrackerViewModel = analyticsViewModel,
            navController = navController,
            onUseScrim = onNavigate,
            onBack = onBackClick,
            dynamicThemeUseCase = dynamicThemeUseCase,
            crashReporter = crashReporter
        )
    }
}
