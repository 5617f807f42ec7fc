/*
 * Holds every dependency the menu screen needs and, when invoked inside a composition, hands them
 * unchanged to MenuComponent. Building one instance up front lets callers pass a single composable
 * function object instead of repeating eight arguments. The instance keeps no state of its own, so
 * each invocation renders from the same captured values.
 */
package com.sky.sport.screenui.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.screenui.viewModel.MenuViewModel

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class MenuComponentLambda(
    val menu: NavigationItem.Menu,
    val appNavigationViewModel: AppNavigationViewModel,
    val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    val modifier: Modifier,
    val menuViewModel: MenuViewModel,
    val authTokenProvider: AuthTokenProvider,
    val loginModalViewModel: LoginModalViewModel,
    val notificationsUiRepository: NotificationsUiRepository,
) {
    @Composable
    operator fun invoke() {
        // The tracker held here is passed under the analyticsViewModel parameter name; every other
        // name matches one to one.
        MenuComponent(
            menu = menu,
            appNavigationViewModel = appNavigationViewModel,
            analyticsViewModel = analyticsTrackerViewModel,
            modifier = modifier,
            menuViewModel = menuViewModel,
            authTokenProvider = authTokenProvider,
            loginModalViewModel = loginModalViewModel,
            notificationsUiRepository = notificationsUiRepository
        )
    }
}
