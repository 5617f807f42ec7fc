/*
 * Builds the menu's lazy-list content. When invoked with a LazyListScope, it wraps its captured
 * menu data and view models into one MenuItemsItemLambda and registers one list slot per menu
 * item. The lazy list then calls that shared row renderer with each visible index, so items,
 * signedIn and flagState stay fixed for the lifetime of this instance.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.MenuItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.screenui.viewModel.MenuViewModel

class MenuLazyColumnLambda(
    val items: List<MenuItem>,
    val signedIn: Boolean,
    val appNavigationViewModel: AppNavigationViewModel,
    val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    val notificationsUiRepository: NotificationsUiRepository,
    val menu: NavigationItem.Menu,
    val loginModalViewModel: LoginModalViewModel,
    val menuViewModel: MenuViewModel,
    val flagState: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemContent = MenuItemsItemLambda(
            items = items,
            signedIn = signedIn,
            appNavigationViewModel = appNavigationViewModel,
            analyticsTrackerViewModel = analyticsTrackerViewModel,
            notificationsUiRepository = notificationsUiRepository,
            menu = menu,
            loginModalViewModel = loginModalViewModel,
            menuViewModel = menuViewModel,
            flagState = flagState
        )

        // The slot count equals items.size, which keeps every index passed to the row renderer
        // valid; the receiver this is the LazyItemScope forwarded as its scope argument.
        lazyListScope.items(
            count = items.size,
            itemContent = { index -> itemContent(this, index) }
        )

    }
}
