/*
 * Draws one row of the menu's lazy list, looked up by index in items, through MenuItemComposable,
 * and appends the app version below the final row. A sign-out from a row is forwarded to the login
 * modal view model and then mirrored into the shared flagState.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.MenuItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.screenui.viewModel.MenuViewModel

class MenuItemsItemLambda(
    val items: List<MenuItem>,
    val signedIn: Boolean,
    val appNavigationViewModel: AppNavigationViewModel,
    val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    val notificationsUiRepository: NotificationsUiRepository,
    val menu: NavigationItem.Menu,
    val loginModalViewModel: LoginModalViewModel,
    val menuViewModel: MenuViewModel,
    val flagState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        it: Int
    ) {
        // The index comes from the lazy list and must lie in 0 until items.size;
        // MenuLazyColumnLambda registers exactly items.size slots.
        val item = items[it]
        MenuItemComposable(
            menuItem = item,
            signedIn =  signedIn,
            navigationViewModel = appNavigationViewModel,
            analyticsTrackerViewModel = analyticsTrackerViewModel,
            notificationsUiRepository = notificationsUiRepository,
            slug = menu.navigationSlug.slug,
            onSignOut = remember(loginModalViewModel) {
                { signedOut: Boolean ->
                    loginModalViewModel.onSignOut(signedOut)
                    // This runs after the view model call, so the state matches the value just
                    // passed to onSignOut. Because remember is keyed on loginModalViewModel, the
                    // same callback instance is kept across recompositions.
                    flagState.value = signedOut
                }
            }
        )

        // With five items lastIndex is 4, so only the row at index 4 is followed by the version
        // text; an empty list never calls this function, so no version is shown.
        if (it == items.lastIndex) {

            VersionNumberComposable(menuViewModel.appVersion)
        }
    }
}
