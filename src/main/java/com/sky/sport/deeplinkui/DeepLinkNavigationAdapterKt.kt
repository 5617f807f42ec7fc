/*
 * Extension helpers that build route strings and route contents for the deep link navigation
 * adapter.
 */
package com.sky.sport.deeplinkui

import android.net.Uri
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.interfaces.navigation.RouteAndNotParameterizedContents
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.domain.data.RouteContents
import com.sky.sport.navigationui.domain.extensions.navigateToRouteArgs

private const val LOG_TAG = "DeepLink Navigation Adapter"

/**
 * Only InternalWebLink items produce a route, with the Web destination's "{url}" placeholder
 * replaced by the URI-encoded url; every other item type gives null.
 */
fun NavigationItem.returnRoute(): String? =
    when (this) {
        is NavigationItem.InternalWebLink -> {
            // Encode external url to avoid '/' characters
            val encodedValue = Uri.encode(url)
            Destinations.Web.route.replace(
                oldValue = "{url}",
                newValue = encodedValue
            )
        }
        else -> null
    }

internal fun Component.Link.returnRoute(
    label: String,
    analytics: Analytics
): RouteContents {
    return navigateToRouteArgs(label, analytics)
}

/**
 * Copies route, modal and welvaZo; modal becomes modalContent, which the adapter reads to choose a
 * bottom sheet over a screen.
 */
internal fun RouteContents.toRouteAndNotParameterizedContents() = RouteAndNotParameterizedContents(
    route = route,
    modalContent = modal,
    welvaZo = welvaZo
)
