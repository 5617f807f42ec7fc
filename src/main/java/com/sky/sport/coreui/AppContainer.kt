/*
 * Renders the app's root from the config view model's state: a loading indicator, a retryable
 * error, or the screen chosen by the config's navigation type. On success it initializes header
 * bidding once per config value. For bottom navigation it also reports segmented notification
 * items to the caller before showing the main content. A forced upgrade gets its own screen. An
 * unknown navigation type is shown as an error whose retry refetches the config.
 */
package com.sky.sport.coreui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.NotificationData
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.config.viewmodel.ConfigViewModel
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.group.forceupgrade.ForceUpgradeComponent
import com.sky.sport.navigation.AppNavigation
import l6.HeaderBiddingInitializer
import org.koin.androidx.compose.koinViewModel

/**
 * Main Container for entire application
 */
@Composable
fun AppContainer(
    onUseScrim: (Boolean) -> Unit,
    onNotificationsDataUpdate: (List<NotificationItem>) -> Unit,
    onClick: () -> Unit = {},
    model: ConfigViewModel = koinViewModel(),
) {

    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background appear on return.
    val configContent by model.content.collectAsStateWithLifecycle()
    when (val config = configContent) {
        is Resource.Loading -> LoadingComponent()
        is Resource.Error -> ErrorComponent(
            errorType = config.error,
            onClick = remember(model) {
                {
                    // fetchConfig sets the state back to Loading, so this error is replaced by the
                    // loading component until the next result; remember keeps the same lambda
                    // across recompositions.
                    model.fetchConfig()
                }
            })

        is Resource.Success -> {
            val context = LocalContext.current
            // Keyed on the config resource, so the initializer runs again only when a different
            // config value arrives, not on every recomposition, and it is cancelled when this
            // branch leaves composition.
            LaunchedEffect(config) {
                HeaderBiddingInitializer(config, context)(this)
            }

            when (val navigation = config.data.navigation) {
                is AppNavigation.BottomNav -> {
                    LaunchedEffect(navigation) {
                        // Keyed on the navigation value, so notifications are reported once per
                        // new navigation rather than on each recomposition.
                        setNotificationsData(config.data.navigation, onNotificationsDataUpdate)
                    }
                    ContentContainer(config.data, onClick, onUseScrim)
                }

                is AppNavigation.ForceUpgrade -> ForceUpgradeComponent(navigation)
                is AppNavigation.Unknown -> ErrorComponent(
                    ErrorType.BfFUnreachable("AppNavigation.Unknown"),
                    onClick = remember(model) {
                        {
                            model.fetchConfig()
                        }
                    })
            }
        }
    }
}

private fun setNotificationsData(
    navigation: AppNavigation.BottomNav,
    onNotificationsDataUpdate: (List<NotificationItem>) -> Unit
) {
    // For every Menu item, each of its menus is checked for SegmentedNotifications sub items and
    // only the first one is used. The data lists of all its body items are flattened into one
    // list. The callback runs only if that list is non-empty; a null content, body or items skips
    // it. The callback therefore runs once for each menu that yields notifications.
    navigation.items.forEach { bottomNavItem ->
        when (val content = bottomNavItem.content) {
            is NavigationItem.Menu -> content.items.forEach { menuType ->
                menuType.items.filterIsInstance<MenuSubItem.SegmentedNotifications>()
                    .takeIf(List<MenuSubItem.SegmentedNotifications>::isNotEmpty)
                    ?.first()
                    ?.content
                    ?.body
                    ?.items
                    ?.flatMap(NotificationData::data)
                    ?.takeIf(List<NotificationItem>::isNotEmpty)
                    ?.let(onNotificationsDataUpdate)
            }

            else -> {}
        }
    }
}
