/*
 * Models navigation destinations as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, choosing each subclass by its SerialName discriminator. Containers such as
 * BottomNavItem and CalendarNav hold further NavigationItem values, so one payload decodes into a
 * tree. Every subclass overrides analytics from AnalyticsDelegate, defaulting to null. Several
 * subclasses also expose a mutable navigationSlug; where it is @Transient it never comes from the
 * payload and keeps an empty NavigationSlug until code assigns one after decoding.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Serializable
@Keep
sealed class NavigationItem : AnalyticsDelegate {
    /**
     * Decodes from a payload tagged "bottomNav". The required content field and the optional
     * navigation field are both nested items. It is the only subclass here that also implements
     * DeepLinkIdentifierDelegate.
     */
    @SerialName("bottomNav")
    @Keep
    @Serializable
    data class BottomNavItem(
        val text: String,
        val icon: String,
        val header: NavigationHeader,
        val content: NavigationItem,
        val navigation: NavigationItem? = null,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
        override val deeplinkIdentifier: String? = null,
    ) : NavigationItem(), NavigationSlugDelegate, DeepLinkIdentifierDelegate

    @Keep
    @SerialName("browser")
    @Serializable
    data class Browser(
        val url: String,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    /**
     * When style is absent from the payload, it decodes as DailyCompact.
     */
    @Keep
    @SerialName("calendarNav")
    @Serializable
    data class CalendarNav(
        val todayLabel: String? = null,
        val content: NavigationItem,
        val style: CalendarNavStyle = CalendarNavStyle.DailyCompact,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate {

        /**
         * The payload spells these values in lower camel case, as the SerialName annotations give.
         */
        enum class CalendarNavStyle {
            @SerialName("dailyExtended")
            DailyExtended,

            @SerialName("dailyCompact")
            DailyCompact,
        }
    }

    /**
     * A missing items field decodes as an empty list rather than failing.
     */
    @Keep
    @SerialName("chip-group")
    @Serializable
    data class ChipGroupNav(
        val items: List<ChipNavItem> = emptyList(),
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    @Keep
    @SerialName("eventListScreen")
    @Serializable
    data class EventListScreen(
        val url: String,
        val title: String = "",
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    /**
     * Tagged "webview", unlike WebLink below, which uses "externalWebview". Both carry only a url.
     */
    @Keep
    @SerialName("webview")
    @Serializable
    data class InternalWebLink(
        val url: String,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    @Keep
    @SerialName("menu")
    @Serializable
    data class Menu(
        val items: List<MenuItem>,
        val theme: TopNavThemes,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    @Keep
    @SerialName("screen")
    @Serializable
    data class ScreenLink(
        val url: String,
        val theme: TopNavThemes? = null,
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    @Keep
    @SerialName("streamSelectorScreen")
    @Serializable
    data class StreamSelectorScreen(
        val url: String,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    /**
     * SystemLink also serializes its navigationSlug. It borrows its optional action type from
     * MenuSubItem.System.
     */
    @SerialName("system")
    @Keep
    @Serializable
    data class SystemLink(
        val label: String,
        val action: MenuSubItem.System.Action? = null,
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null,
    ) : NavigationItem(), NavigationSlugDelegate

    @Keep
    @SerialName("timelineScreen")
    @Serializable
    data class TimelineScreen(
        val url: String,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    @Keep
    @SerialName("topNav")
    @Serializable
    data class TopNav(
        val theme: TopNavThemes,
        val items: List<TopNavItem>,
        override val analytics: Analytics? = null,
    ) : NavigationItem()

    /**
     * With no SerialName, its discriminator is the class's fully qualified name. The type field is
     * a plain optional string.
     */
    @Keep
    @Serializable
    data class Unknown(val type: String? = null, override val analytics: Analytics? = null) : NavigationItem()

    /**
     * Tagged "externalWebview". Its slug is transient, like Browser's.
     */
    @SerialName("externalWebview")
    @Keep
    @Serializable
    data class WebLink(
        val url: String,
        @Transient
        override var navigationSlug: NavigationSlug = NavigationSlug(),
        override val analytics: Analytics? = null
    ) : NavigationItem(), NavigationSlugDelegate
}
