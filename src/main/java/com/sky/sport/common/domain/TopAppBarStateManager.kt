/*
 * Contract for resolving a top bar header from a route, storing keyed headers, and choosing the
 * explicit-preferences header.
 */
package com.sky.sport.common.domain

import com.sky.sport.common.domain.model.navigation.NavigationHeader

interface TopAppBarStateManager {
    fun findHeaderByRoute(route: String?, isHomeRoute: Boolean, arguments: String): NavigationHeader?
    fun updateHeaders(key: String, header: NavigationHeader)
    fun returnExplicitPreferencesHeader(isExplicitPreferenceRoute: Boolean): NavigationHeader?
}
