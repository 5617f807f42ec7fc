/*
 * Defines navigation route templates as a sealed set of singletons. Each template is built from a
 * Routes base path plus brace-wrapped placeholders named by the NAV_ARG constants. The extension
 * functions in DestinationsKt fill those placeholders by literal text replacement, so each
 * placeholder here must be spelled exactly as the constant passed in.
 */
package com.sky.sport.navigation

/**
 * route is the template string; entries without arguments reuse a Routes value unchanged.
 */
sealed class Destinations(val route: String) {

    data object WelvaZo : Destinations(Routes.WelvaZo.route)

    /**
     * The stream selector and timeline templates differ only in their middle segment, for example
     * "event_centre_child/streamSelector/{url}" against "event_centre_child/timeline/{url}".
     */
    data object WelvaZoChildStreamSelectorScreen :
        Destinations(
            "${Routes.WelvaZoChild.route}/$STREAM_SELECTOR/" +
                "{$DYNAMIC_EVENT_CENTRE_CHILD_URL_NAV_ARG}",
        )

    data object WelvaZoChildTimelineScreen :
        Destinations(
            "${Routes.WelvaZoChild.route}/$TIMELINE/" +
                "{$DYNAMIC_EVENT_CENTRE_CHILD_URL_NAV_ARG}",
        )

    data object DynamicEventScreen :
        Destinations(
            "${Routes.DynamicEventScreen.route}/" +
                "{$DYNAMIC_EVENT_SCREEN_URL_NAV_ARG}",
        )

    data object Screen : Destinations(Routes.Screen.route)

    /**
     * Content is an optional query placeholder, giving "screen_v2?{content}".
     */
    data object ScreenV2 :
        Destinations(
            Routes.ScreenV2.route +
                "?{$CONTENT_NAV_ARG}",
        )

    data object Login : Destinations(Routes.Login.route)

    data object SignUp : Destinations(Routes.SignUp.route)

    /**
     * Web and WebLink both use the "url" placeholder, so the same hydrate call fills whichever one
     * is the receiver: "webview/{url}" or "web_link/{url}".
     */
    data object Web :
        Destinations("${Routes.WEB.route}/{${WEB_URL_NAV_ARG}}")

    data object WebLink :
        Destinations("${Routes.WebLink.route}/{${WEB_URL_NAV_ARG}}")

    /**
     * Four path placeholders follow "video_player", then eight name=value pairs, each introduced
     * by "?", as in ".../{videoId}?shareUrl={shareUrl}?videoName={videoName}". The ads pair is
     * named "allowNonPersonalisedAds".
     */
    data object Video :
        Destinations(
            "${Routes.Video.route}/" +
                "{$VIDEO_ORIGINATOR_HANDLE_NAV_ARG}/" +
                "{$VIDEO_AUTH_ENDPOINT_NAV_ARG}/" +
                "{$VIDEO_ACCOUNT_ID_NAV_ARG}/" +
                "{$VIDEO_ID_NAV_ARG}" +
                "?$VIDEO_SHARE_URL_NAV_ARG={$VIDEO_SHARE_URL_NAV_ARG}" +
                "?$VIDEO_NAME_NAV_ARG={$VIDEO_NAME_NAV_ARG}" +
                "?$VIDEO_DURATION_NAV_ARG={$VIDEO_DURATION_NAV_ARG}" +
                "?$ALLOW_PERSONALISE_ADS_NAV_ARG={$ALLOW_PERSONALISE_ADS_NAV_ARG}" +
                "?$VIDEO_ADVERTISING_TAG_NAV_ARG={$VIDEO_ADVERTISING_TAG_NAV_ARG}" +
                "?$VIDEO_ANALYTICS_PAGE_NAME_GROUP_NAV_ARG={$VIDEO_ANALYTICS_PAGE_NAME_GROUP_NAV_ARG}" +
                "?$VIDEO_ANALYTICS_CONTENT_TYPE_NAV_ARG={$VIDEO_ANALYTICS_CONTENT_TYPE_NAV_ARG}" +
                "?$VIDEO_ANALYTICS_CUSTOMER_ID_NAV_ARG={$VIDEO_ANALYTICS_CUSTOMER_ID_NAV_ARG}",
        )

    /**
     * Path and query parts interleave here. The channel id and channel name are path segments,
     * then comes the profile-id pair, then a further "/{liveEventTileTitle}" segment, then four
     * analytics pairs.
     */
    data object OttLiveStream :
        Destinations(
            "${Routes.OttLiveStream.route}/" +
                "{$OTT_STREAM_CHANNEL_ID_NAV_ARG}/" +
                "{${OTT_STREAM_CHANNEL_NAME_NAV_ARG}}" +
                "?$OTT_STREAM_CONVIVA_PROFILE_ID_NAV_ARG={$OTT_STREAM_CONVIVA_PROFILE_ID_NAV_ARG}" +
                "/{$LIVE_EVENT_TILE_TITLE}" +
                "?$VIDEO_ANALYTICS_PAGE_NAME_GROUP_NAV_ARG={$VIDEO_ANALYTICS_PAGE_NAME_GROUP_NAV_ARG}" +
                "?$VIDEO_ANALYTICS_CONTENT_TYPE_NAV_ARG={$VIDEO_ANALYTICS_CONTENT_TYPE_NAV_ARG}" +
                "?$VIDEO_ANALYTICS_CUSTOMER_ID_NAV_ARG={$VIDEO_ANALYTICS_CUSTOMER_ID_NAV_ARG}" +
                "?$VIDEO_ANALYTICS_VIEW_COMPONENT_NAV_ARG={$VIDEO_ANALYTICS_VIEW_COMPONENT_NAV_ARG}",
        )

    data object SegmentedNotifications :
        Destinations(Routes.SegmentedNotifications.route)

    data object SwitchEnvironment :
        Destinations(Routes.SwitchEnvironment.route)

    data object PrivacyOptions :
        Destinations(Routes.PrivacyOptions.route)
}
