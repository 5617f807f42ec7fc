/*
 * Provides helpers that turn a Destinations template into a concrete route and compare routes,
 * plus the placeholder-name constants the templates are built from. hydrateParam substitutes one
 * placeholder by plain string replacement. safelyHydrateParam URL-encodes the value first so that
 * characters such as "/" inside it stay within one segment.
 */
package com.sky.sport.navigation

import java.net.URLEncoder

/**
 * Replaces every occurrence of "{param}" in route, and returns the template unchanged if the name
 * isn't found. For example, Web with ("url", "x") gives "webview/x".
 */
fun Destinations.hydrateParam(param: String, value: String): String =
    route.replace("{$param}", value)

/**
 * This is an exact string match, so a hydrated route such as "webview/x" won't equal the Web
 * template.
 */
fun Destinations.isCurrentRoute(currentRoute: String): Boolean {
    return currentRoute == route
}

/**
 * The prefix test makes any hydrated form, such as "dynamic_event_screen/abc", count as this
 * screen, as does any other route starting with that text.
 */
fun Destinations.DynamicEventScreen.isDynamicEventScreen(route: String): Boolean {
    return route == this.route || route.startsWith(Routes.DynamicEventScreen.route)
}

/**
 * URLEncoder applies form encoding, so "a b/c" becomes "a+b%2Fc" before replacement.
 */
fun Destinations.safelyHydrateParam(param: String, value: String): String {
    val encodedValue = URLEncoder.encode(value, "UTF-8")
    return hydrateParam(param, encodedValue)
}

/**
 * Three of these constants share the value "url", so one param name fills every url-bearing
 * template.
 */
const val DYNAMIC_EVENT_SCREEN_URL_NAV_ARG = "url"
const val DYNAMIC_EVENT_CENTRE_CHILD_URL_NAV_ARG = "url"
const val STREAM_SELECTOR = "streamSelector"
const val TIMELINE = "timeline"
const val WEB_URL_NAV_ARG = "url"
const val VIDEO_ORIGINATOR_HANDLE_NAV_ARG = "originatorHandle"
const val VIDEO_AUTH_ENDPOINT_NAV_ARG = "authEndpoint"
const val VIDEO_ACCOUNT_ID_NAV_ARG = "accountId"
const val VIDEO_ID_NAV_ARG = "videoId"
const val VIDEO_SHARE_URL_NAV_ARG = "shareUrl"
const val VIDEO_NAME_NAV_ARG = "videoName"
const val VIDEO_DURATION_NAV_ARG = "videoDuration"
const val ALLOW_PERSONALISE_ADS_NAV_ARG = "allowNonPersonalisedAds"
const val VIDEO_ADVERTISING_TAG_NAV_ARG = "advertisingTag"
const val VIDEO_ANALYTICS_PAGE_NAME_GROUP_NAV_ARG =
    "videoAnalyticsNameGroup"
const val VIDEO_ANALYTICS_CONTENT_TYPE_NAV_ARG =
    "videoAnalyticsContentType"
const val VIDEO_ANALYTICS_CUSTOMER_ID_NAV_ARG =
    "videoAnalyticsCustomerId"
const val VIDEO_ANALYTICS_VIEW_COMPONENT_NAV_ARG =
    "videoAnalyticsViewComponent"

const val OTT_STREAM_CHANNEL_ID_NAV_ARG = "channelId"
const val OTT_STREAM_CHANNEL_NAME_NAV_ARG = "channelName"

const val OTT_STREAM_CONVIVA_PROFILE_ID_NAV_ARG = "convivaProfileId"

const val LIVE_EVENT_TILE_TITLE = "liveEventTileTitle"

const val CONTENT_NAV_ARG = "content"
const val TAB_ROW_ARG = "tabRow"
const val TAB_ROW_INDEX_ARG = "tabRowIndex"
