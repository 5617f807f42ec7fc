/*
 * Null-safe extensions that match a bottom navigation item against a route and pull out its top
 * navigation content.
 */
package com.sky.sport.common.domain.model.navigation

/**
 * If both the item (or its slug) and currentRoute are null, null equals null and this returns
 * true.
 */
fun NavigationItem.BottomNavItem?.isRoot(currentRoute: String?) = this?.navigationSlug?.slug == currentRoute

/**
 * Returns null when the item is null or its content is not a TopNav.
 */
fun NavigationItem.BottomNavItem?.topNav(): NavigationItem.TopNav? = this?.content as? NavigationItem.TopNav
