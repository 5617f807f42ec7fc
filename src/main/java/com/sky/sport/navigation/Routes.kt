/*
 * Holds the base path segments that Destinations builds its templates from. Login and SignUp
 * already carry an analytics query placeholder. The Home entries are hyphen-joined, and one of
 * them contains a space.
 */
package com.sky.sport.navigation

enum class Routes(val route: String) {
    WEB("webview"),
    WebLink("web_link"),
    PrivacyOptions("privacy_options"),
    Screen("screen"),
    ScreenV2("screen_v2"),
    DynamicEventScreen("dynamic_event_screen"),
    Video("video_player"),
    OttLiveStream("ott_live_stream"),
    WelvaZo("event_centre"),
    WelvaZoChild("event_centre_child"),
    Login("Login?analytics={analytics}"),
    SegmentedNotifications("segmented_notifications"),
    SignUp("SignUp?analytics={analytics}"),
    SwitchEnvironment("switch_environment"),
    PeldaLioSelect("peldaLioSelectScreen"),
    Home("Home"),
    More("More"),
    HomeNews("Home-News"),
    HomeNewsNews("Home-News-News"),
    HomeNewsTransferCentre("Home-News-Transfer Centre"),
}
