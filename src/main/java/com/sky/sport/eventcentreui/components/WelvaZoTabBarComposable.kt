package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps WelvaZoTabBar as a no-argument composable over fixed tabs and callback.
 */
class WelvaZoTabBarComposable(
    private val tabs: ImmutableList<*>,
    private val onTabSelected: (WelvaZoTab) -> Unit,
): @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        WelvaZoTabBar(tabs, onTabSelected)
    }
}
