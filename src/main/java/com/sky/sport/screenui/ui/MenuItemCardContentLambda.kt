/*
 * Renders the body of a menu card as a top-down column of the card item's child entries that pass
 * shouldBeIncluded. Each entry is drawn by MenuSubItemComposable with the shared view models, slug
 * and sign-out callback, and thin dividers separate neighbouring entries. The filter runs again on
 * every recomposition, so an instance built with a different signedIn value shows a different set
 * of rows.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.MenuItem
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.screen.domain.shouldBeIncluded

class MenuItemCardContentLambda(
    val menuItem: MenuItem,
    val signedIn: Boolean,
    val appNavigationViewModel: AppNavigationViewModel,
    val analyticsTrackerViewModel: AnalyticsTrackerViewModel,
    val notificationsUiRepository: NotificationsUiRepository,
    val slug: String,
    val onSignOut: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(
        cardScope: ColumnScope
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            // An entry is kept when shouldBeIncluded(signedIn, false) is true; if none pass, the
            // column stays empty and no dividers are drawn.
            val subEntries = menuItem.items.filter { it.shouldBeIncluded(signedIn, false) }
            // The lambda parameter shadows the menuItem property, so each call receives the
            // sub-entry, not the parent item.
            subEntries.forEachIndexed { index, menuItem ->
                MenuSubItemComposable(
                    menuItem =  menuItem,
                    navigationViewModel = appNavigationViewModel,
                    analyticsTrackerViewModel = analyticsTrackerViewModel,
                    notificationsUiRepository = notificationsUiRepository,
                    slug =  slug,
                    onSignOut = onSignOut
                )
                // Dividers go only between rows: with three entries, lastIndex is 2, so dividers
                // follow indices 0 and 1 but not 2.
                if (index < subEntries.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = SkyTheme.skyColors.coreBackground.copy(
                            alpha = 0.08f
                        )
                    )
                }
            }
        }
    }
}
