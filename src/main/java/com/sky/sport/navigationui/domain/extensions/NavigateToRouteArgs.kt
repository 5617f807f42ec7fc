/*
 * Turns a navigation link into a route string and, for some link types, a content object that
 * travels alongside the route. navigateToRouteArgs collects the results of
 * setRouteParametersAndContent. That function starts from the route template LinkTypeMapper gives
 * for the link. It fills the template's placeholders for video, web and live-stream links. For
 * WelvaZo and Modal links it leaves the template unchanged and hands content back through
 * callbacks.
 */
package com.sky.sport.navigationui.domain.extensions

import android.net.Uri
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analytics.domain.AnalyticsSub
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.welvazo.domain.WelvaZoContent
import com.sky.sport.navigation.extensions.LinkTypeMapper
import com.sky.sport.navigation.extensions.replaceIfNotNull
import com.sky.sport.navigationui.domain.data.RouteContents

fun Component.Link.navigateToRouteArgs(
    tileName: String,
    analytics: Analytics?,
): RouteContents {
    // These stay null unless the matching callback fires, so at most one of them is set for any
    // link.
    var modal: ModalContent? = null
    var welvaZo: WelvaZoContent? = null
    // The callbacks run before setRouteParametersAndContent returns, so both vars hold their final
    // values when RouteContents is built below.
    val route = setRouteParametersAndContent(
        tileName,
        { modal = it },
        { welvaZo = it },
        analytics,
    )
    return RouteContents(route, modal, welvaZo)
}

fun Component.Link.setRouteParametersAndContent(
    tileName: String,
    setModelContent: (ModalContent) -> Unit,
    setWelvaZoContent: (WelvaZoContent) -> Unit,
    analytics: Analytics?,
): String {
    // This template holds "{name}" placeholders that each branch replaces.
    val baseRoute = LinkTypeMapper.map(this)
    return when (this) {
        is Component.Link.Video -> {
            // Identifiers go in raw while free text is percent-encoded. Uri.encode returns null
            // for null input, so orEmpty turns missing analytics or tags into empty strings.
            baseRoute
                .replace("{originatorHandle}", originator)
                .replace("{authEndpoint}", authEndpoint.name)
                .replace("{accountId}", accountId)
                .replace("{videoId}", videoId)
                .replace("{shareUrl}", Uri.encode(shareUrl).orEmpty())
                .replace("{videoName}", Uri.encode(tileName))
                .replace("{videoDuration}", videoLength.toString())
                .replace("{allowNonPersonalisedAds}", allowNonPersonalisedAds.toString())
                .replace("{advertisingTag}", Uri.encode(advertisingTag).orEmpty())
                .replace("{videoAnalyticsNameGroup}", Uri.encode(analytics?.local?.pageName).orEmpty())
                .replace("{videoAnalyticsContentType}", Uri.encode(analytics?.contentType).orEmpty())
                .replace("{videoAnalyticsCustomerId}", Uri.encode(analytics?.customerId).orEmpty())
        }

        is Component.Link.Webview -> {
            baseRoute
                .replace("{url}", Uri.encode(url))
        }

        is Component.Link.WebLink -> {
            baseRoute
                .replace("{url}", Uri.encode(url))
        }

        is Component.Link.OttLiveStream -> {
            baseRoute
                .replace("{channelId}", channelId)
                .replace("{channelName}", Uri.encode(channelName))
                .replace("{liveEventTileTitle}", Uri.encode(tileName))
                .replaceIfNotNull("{convivaProfileId}", convivaProfileId)
                .replace("{videoAnalyticsNameGroup}", Uri.encode(analytics?.local?.pageName).orEmpty())
                .replace("{videoAnalyticsContentType}", Uri.encode(analytics?.contentType).orEmpty())
                .replace("{videoAnalyticsViewComponent}", Uri.encode(analytics?.component).orEmpty())
                .replace("{videoAnalyticsCustomerId}", Uri.encode(analytics?.customerId).orEmpty())
        }

        is Component.Link.WelvaZo -> {
            // Only the content is passed on through the callback; the returned route is the plain
            // template.
            setWelvaZoContent(welvaZo(this, analytics))
            baseRoute
        }

        is Component.Link.Modal -> {
            setModelContent(content)
            baseRoute
        }

        is Component.Link.Unknown -> baseRoute
    }
}

/**
 * Builds the WelvaZo content from the link's stream fields and re-encodes each analytics value,
 * using empty strings when analytics is null. The page name here comes from analytics.group, while
 * the route branches read analytics.local.
 */
private fun welvaZo(link: Component.Link.WelvaZo, analytics: Analytics?): WelvaZoContent {
    with(link) {
        return WelvaZoContent(
            title = title,
            channelId = stream.channelId,
            channelName = stream.channelName,
            convivaProfileId = stream.convivaProfileId,
            theme = theme,
            content = content,
            analytics = Analytics(
                component = Uri.encode(analytics?.component).orEmpty(),
                contentType = Uri.encode(analytics?.contentType).orEmpty(),
                customerId = Uri.encode(analytics?.customerId).orEmpty(),
                group = AnalyticsSub(pageName = Uri.encode(analytics?.group?.pageName).orEmpty()),
            ),
        )
    }
}
