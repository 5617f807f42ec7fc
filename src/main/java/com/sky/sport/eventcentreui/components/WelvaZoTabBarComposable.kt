package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import com.sky.sport.navigation.AppNavigation
import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps WelvaZoTabBar as a no-argument composable over fixed tabs and callback.
 */
class WelvaZoTabBarComposable(
    private val tabs: ImmutableList<AppNavigation.BottomNav.TopTabRow>,
    private val onTabSelected: (Int) -> Unit,
): @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        WelvaZoTabBar(tabs, onTabSelected)
    }
}
