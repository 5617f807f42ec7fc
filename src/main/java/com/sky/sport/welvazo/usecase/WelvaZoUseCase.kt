/*
 * Exposes loaded content to the UI as a title, tabs, theme colours, routes and analytics
 * parameters. Construction calls reset, which loads content from the repository and passes its
 * channel id and name to the streaming manager. The getters read the shared content field on each
 * access, so a later reset changes their results. Missing values fall back to empty strings or
 * fixed defaults.
 */
package com.sky.sport.welvazo.usecase

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.welvazo.data.WelvaZoRepository
import com.sky.sport.welvazo.domain.WelvaZoContent
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.navigation.Destinations

class WelvaZoUseCase internal constructor(
    val territoryHeader: String,
    val versionName: String,
    private val streamingManager: StreamingManager
) {
    /**
     * This field is mutable and public. It is null only when the repository returns null, and then
     * every getter below falls back to its default.
     */
    var content: WelvaZoContent? = null
    val convivaProfileId: String?
        get() = content?.convivaProfileId

    init {
        reset()
    }

    val title: String
        get() {
            return content?.title ?: ""
        }

    val tabs
        get() = content?.content as NavigationItem.TopNav?

    val defaultValue: String
        get() {
            // Uses the URL of the first tab. For example, a first tab that is a TimelineScreen
            // with url u yields u, while any other screen type or no tabs yields an empty string.
            return when (val navItem = tabs?.items?.first()?.content) {
                is NavigationItem.TimelineScreen -> navItem.url
                is NavigationItem.StreamSelectorScreen -> navItem.url
                else -> ""
            }
        }

    fun reset() {
        // The streaming manager is told only when content is non-null, so a null result leaves its
        // previous channel untouched.
        content = WelvaZoRepository.getWelvaZoContent()
        content?.let { welvaZoContent ->
            streamingManager.updateContent(
                channelId = welvaZoContent.channelId,
                channelName = welvaZoContent.channelName
            )
        }
    }

    val light: WelvaZoThemeData
        get() {
            val font = content?.theme?.light?.text?.font ?: "SSportsF"

            // Font, text colour and background each fall back on their own, so a partial theme
            // keeps whatever values it does supply.
            val color = content?.theme?.light?.text?.color ?: BackgroundColor.SolidBackgroundColor("#000000")
            val backgroundColor =
                content?.theme?.light?.backgroundColor ?: defaultBackgroundColor

            return WelvaZoThemeData(font, color, backgroundColor)
        }

    val dark: WelvaZoThemeData
        get() {
            val font = content?.theme?.dark?.text?.font ?: "SSportsF"

            val color = content?.theme?.dark?.text?.color ?: BackgroundColor.SolidBackgroundColor("#FFFFFF")
            val backgroundColor =
                content?.theme?.dark?.backgroundColor ?: defaultDarkBackgroundColor

            return WelvaZoThemeData(font, color, backgroundColor)
        }

    fun routeForIndex(index: Int): String {
        // Maps the tab at index to a child-screen route with its URL filled in, or to an empty
        // string when the tab or a route is missing.
        return tabs?.items?.get(index)?.content?.let {
            calculateRoute(it)
        } ?: ""
    }

    private fun calculateRoute(navigationItem: NavigationItem): String {

        return when (navigationItem) {
            is NavigationItem.TimelineScreen -> hydrateUrlTemplate(
                destination = Destinations.WelvaZoChildTimelineScreen,
                url = navigationItem.url
            )

            is NavigationItem.StreamSelectorScreen -> hydrateUrlTemplate(
                destination = Destinations.WelvaZoChildStreamSelectorScreen,
                url = navigationItem.url
            )

            else -> null
        } ?: ""
    }

    internal val analytics: ExtraStreamingAnalyticsParams
        get() {
            val analytics = content?.analytics

            return ExtraStreamingAnalyticsParams(
                viewComponent = analytics?.component ?: "",
                contentType = analytics?.contentType ?: "",
                pageNameGroup = analytics?.group?.pageName ?: "",
                clientHashId = analytics?.customerId ?: ""
            )
        }
}
