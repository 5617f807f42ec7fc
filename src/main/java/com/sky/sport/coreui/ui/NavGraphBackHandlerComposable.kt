/*
 * Provides a navigation-destination content lambda that registers a back handler and then draws
 * the bottom-navigation destination for one route and NavigationItem. All inputs are captured at
 * construction and forwarded to CreateDestinationForBottomNav. The navigate callback becomes the
 * login-redirect responder and the select callback becomes the scrim toggle, so their types must
 * fit those roles.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.sky.sport.coreui.ui

import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlin.Unit

internal class NavGraphBackHandlerComposable(
    private val onBack: () -> Unit,
    private val route: String,
    private val item: NavigationItem,
    private val navigationViewModel: AppNavigationViewModel,
    private val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    private val isBottomBarVisible: Boolean,
    private val config: AppConfig,
    private val padding: PaddingValues,
    private val onNavigate: (Uri, () -> Unit) -> Unit,
    private val onSelect: (Boolean) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Keying remember on onBack keeps the same wrapper lambda across recompositions until a
        // different onBack is supplied.
        val onBackPressed = remember(onBack) {
            { onBack() }
        }
        // Because enabled is false, this BackHandler does not intercept the system back press and
        // onBackPressed is not called from here. onBack still reaches the destination directly.
        BackHandler(onBack = onBackPressed, enabled = false)
        CreateDestinationForBottomNav(
            route = route,
            child = item,
            appNavigationViewModel = navigationViewModel,
            analyticsTrackerViewModel = analyticsTrackerViewModel,
            isBottomBarVisible = isBottomBarVisible,
            appConfig = config,
            innerPadding = padding,
            onBack = onBack,
            onRespondToLoginRedirect = onNavigate,
            onUseScrim = onSelect,
        )
    }
}
