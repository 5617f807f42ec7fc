/*
 * Declares how a screen's top navigation theme is resolved from a navigation item or a header
 * contract, optionally cached, and how that cache is cleared.
 */
package com.sky.sports.events.useCase

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.navigation.NavHeaderContract

interface DynamicThemeUseCase {
    operator fun invoke(navigationItem: NavigationItem, shouldCacheTheme: Boolean): TopNavThemes?

    operator fun invoke(navContract: NavHeaderContract, shouldCacheTheme: Boolean): TopNavThemes
    fun clearThemeCache()
}
