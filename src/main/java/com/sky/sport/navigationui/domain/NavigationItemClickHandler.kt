package com.sky.sport.navigationui.domain

import android.net.Uri
import app.navigation2.NavData
import app.navigation2.NavigationItemClickAction
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigation.DYNAMIC_EVENT_SCREEN_URL_NAV_ARG
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.WEB_URL_NAV_ARG
import com.sky.sport.navigation.hydrateParam
import com.sky.sport.navigationui.viewModel.NavigationContract

/**
 * Turns the navigation item of an event tile or footer into a route. Event lists open the dynamic
 * event screen, web links the in-app or external web screen; other items have no route.
 */
object NavigationItemClickHandler {

    fun getNavData(item: NavigationItem?): NavData? = when (item) {
        is NavigationItem.EventListScreen -> NavData(
            route = Destinations.DynamicEventScreen.hydrateParam(DYNAMIC_EVENT_SCREEN_URL_NAV_ARG, Uri.encode(item.url)),
            title = item.title,
        )
        is NavigationItem.InternalWebLink -> NavData(Destinations.Web.hydrateParam(WEB_URL_NAV_ARG, Uri.encode(item.url)))
        is NavigationItem.WebLink -> NavData(Destinations.WebLink.hydrateParam(WEB_URL_NAV_ARG, Uri.encode(item.url)))
        else -> null
    }

    /** The click: nothing without a route; otherwise [onClick] first, then the navigation. */
    fun create(item: NavigationItem?, contract: NavigationContract, onClick: (() -> Unit)?): () -> Unit =
        NavigationItemClickAction(item, contract, onClick)
}
