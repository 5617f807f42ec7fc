/*
 * Builds the main screen layout from a Material 3 Scaffold: a top bar, a bottom navigation bar, a
 * snackbar host and the navigation graph as the body. A single TopAppBarScrollBehavior is shared
 * by the scaffold's nested scroll, the top bar, the bottom bar and NavGraph, so scrolling in the
 * body drives the bars. The same navController, navViewModel and analyticsViewModel are passed to
 * every part. The opt-in is needed because TopAppBarScrollBehavior is an experimental Material 3
 * API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.navigation.NavHostController

import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.config.AppConfig
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sports.events.useCase.DynamicThemeUseCase

@Composable
fun AppScaffoldContent(
    scrollBehavior: TopAppBarScrollBehavior,
    onboardingViewModel: OnboardingViewModel,
    appConfig: AppConfig,
    navViewModel: AppNavigationViewModel,
    visibilityStateManager: TopAppBarVisibilityStateManager,
    dynamicThemeUseCase: DynamicThemeUseCase,
    advertHelper: AdvertHelper,
    analyticsViewModel: AnalyticsTrackerViewModel,
    navController: NavHostController,
    onUseScrim: (Boolean) -> Unit,
    handleOnBackClick: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // The nestedScroll modifier feeds scroll events from the body into scrollBehavior. Without it
    // the scroll state that the bars and NavGraph read would not react to scrolling the content.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { AppContentTopBarContent(
            onboardingViewModel,
            appConfig,
            navViewModel,
            visibilityStateManager,
            dynamicThemeUseCase,
            scrollBehavior,
            advertHelper,
            analyticsViewModel,
            navController,
            handleOnBackClick
        )() },
        bottomBar = { BottomNavBarContent(
            onboardingViewModel,
            appConfig,
            navViewModel,
            scrollBehavior,
            navController,
            analyticsViewModel
        )() },
        snackbarHost = { SnackbarHost(snackbarHostState, snackbar = SnackbarComponentLambda.instance) },
        containerColor = MaterialTheme.colorScheme.background,
        content = { innerPadding ->
            NavGraph(
                innerPadding,
                scrollBehavior,
                appConfig,
                navViewModel,
                onboardingViewModel,
                analyticsViewModel,
                navController,
                onUseScrim,
                handleOnBackClick
            )
        }
    )
}
