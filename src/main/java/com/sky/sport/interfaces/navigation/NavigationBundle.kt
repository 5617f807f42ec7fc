/*
 * Couples route contents with analytics, which may be null.
 */
package com.sky.sport.interfaces.navigation

import com.sky.sport.analytics.domain.Analytics

data class NavigationBundle(
    val routeAndNotParameterizedContents: RouteAndNotParameterizedContents,
    val analytics: Analytics?,
)
