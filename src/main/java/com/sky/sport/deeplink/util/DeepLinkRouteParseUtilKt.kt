package com.sky.sport.deeplink.util

import com.sky.sport.interfaces.navigation.NavigationBundle

const val CHIP_PATH_LENGTH = 2
const val NESTED_TAB_PATH_LENGTH = 4

/**
 * Cuts a route with [NESTED_TAB_PATH_LENGTH] or more "-" separated parts down to its
 * first [CHIP_PATH_LENGTH] parts; shorter routes are returned unchanged.
 */
fun parseDeepLinkRoute(item: NavigationBundle): String {
    val paths = item.routeAndNotParameterizedContents.route.split("-")
    // For example "a-b-c-d" has four parts and becomes "a-b", while "a-b-c" has three parts and is
    // returned whole.
    return if (paths.size >= NESTED_TAB_PATH_LENGTH)
        paths.take(CHIP_PATH_LENGTH).joinToString("-")
    else item.routeAndNotParameterizedContents.route
}
