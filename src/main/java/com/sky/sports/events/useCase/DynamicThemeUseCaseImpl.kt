/*
 * Resolves a screen's top navigation theme and keeps the last top-nav theme in the repository, so
 * that dynamic event and entity screens can reuse it. The contract overload tries the current
 * route's item first, then that cache, then the app defaults, so it never returns null.
 */
package com.sky.sports.events.useCase

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavThemes
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.NavHeaderContract
import com.sky.sport.navigation.destinations.PeldaLioEntityNavigationDestinations
import com.sky.sport.navigation.isDynamicEventScreen
import com.sky.sports.events.domain.DynamicThemeRepository

class DynamicThemeUseCaseImpl(
    private val dynamicThemeRepository: DynamicThemeRepository,
    private val defaultAppThemes: TopNavThemes = com.sky.sport.common.defaultAppThemes(),
) : DynamicThemeUseCase {

    override fun invoke(navigationItem: NavigationItem, shouldCacheTheme: Boolean): TopNavThemes? {
        return when (navigationItem) {
            is NavigationItem.TopNav -> {
                // Only top-nav items write the cache. Menu and screen-link themes are returned
                // without replacing it.
                if (shouldCacheTheme) {
                    cacheCurrentTheme(navigationItem.theme)
                }
                navigationItem.theme
            }
            is NavigationItem.Menu -> navigationItem.theme
            is NavigationItem.ScreenLink -> navigationItem.theme
            else -> null
        }

    }

    override fun invoke(navContract: NavHeaderContract, shouldCacheTheme: Boolean): TopNavThemes {
        val nav = navContract.returnTopNavForCurrentRoute()
        // Falls through to the cache when the route has no item or when the item's branch yields
        // null, for example an item that is not TopNav, Menu or ScreenLink.
        return nav?.let { invoke(nav, shouldCacheTheme) }
            ?: checkCacheForTheme(navContract.currentRoute)
            ?: defaultAppThemes
    }

    private fun cacheCurrentTheme(dynamicTheme: TopNavThemes) {
        dynamicThemeRepository.set(dynamicTheme)
    }

    private fun checkCacheForTheme(currentRoute: String?): TopNavThemes? {
        // The cache is read only for a non-null route that is a dynamic event screen or exactly
        // the entity destination. Any other route gets null here and so ends up with the defaults.
        return if (currentRoute != null && (
                Destinations.DynamicEventScreen.isDynamicEventScreen(currentRoute) ||
                    PeldaLioEntityNavigationDestinations.entity.destination == currentRoute

                )
        ) {
            dynamicThemeRepository.get()
        } else {
            null
        }
    }

    override fun clearThemeCache() = dynamicThemeRepository.clear()
}
