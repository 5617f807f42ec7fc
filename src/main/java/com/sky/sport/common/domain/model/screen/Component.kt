/*
 * Models screen content as a tree of serializable values decoded with kotlinx.serialization. Each
 * Component subtype is chosen by its @SerialName. Container types such as CarouselGrid, EventTile,
 * PreferencesRail and LiveEventTile hold further Components, so one payload decodes into nested
 * tiles. Link models tap targets in the same way. Grid layout reads isFullWidthInGrid to size each
 * item. A few types derive display strings at construction or keep a local viewed flag that is not
 * serialized.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.DecoratorSerializer
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.peldalio.entity.EntityContentDescription
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import com.sky.sport.common.domain.model.peldalio.entity.EntityIconScreenLink
import com.sky.sport.common.domain.model.welvazo.WelvaZoThemes
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.functional.LocalMatchTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Polymorphic
@Serializable
@Keep
sealed class Component {
    /**
     * Whether the component spans the full width of a grid. Stays false unless a subclass
     * overrides it. AdvertisementTile does not, so adverts take a single grid cell.
     */
    open val isFullWidthInGrid: Boolean
        get() = false

    /**
     * Tile used to show an advert, such as the top banner in any content screen
     *
     * @property layout The layout type of the advert
     * @property adUnit The ad unit to show in the tile
     */
    @Keep
    @Serializable
    @SerialName("advertisement")
    data class AdvertisementTile(
        val layout: AdvertisementType,
        val adUnit: String,
        val title: String = "",
    ) : Component() {

        /**
         * Represents the different types of advertisement layouts available.
         * Each type defines a specific format or size for the advertisement to be displayed.
         */
        @Keep
        @Serializable
        enum class AdvertisementType {
            /**
             * Top banner advertisement
             */
            TopBanner,

            /**
             * MPU advertisement
             */
            MPU,
        }
    }

    /**
     * components are decoded polymorphically, so a carousel may hold any subtype, including
     * another container. viewed is a data-class constructor property, so it takes part in equals
     * and hashCode: setting it to true makes the instance unequal to an otherwise identical copy.
     */
    @SerialName("carousel-grid")
    @Serializable
    @Keep
    data class CarouselGrid(
        val header: CarouselGridHeader,
        val analytics: Analytics,
        val components: List<Component> = emptyList(),
        // Local view state only; never serialized.
        @Transient
        var viewed: Boolean = false,
    ) : Component() {
        override val isFullWidthInGrid: Boolean
            get() = true
    }

    @Serializable
    @Keep
    data class CarouselGridHeader(
        val title: String,
    )

    /**
     * startTimeEpoch and duration are nullable yet default to 0L. A payload without the key yields
     * 0, while an explicit null yields null, so readers must handle both.
     */
    @SerialName("epg-tile")
    @Serializable
    @Keep
    data class EPGTile(
        val channelLogo: EventTile.Logo? = null,
        val contentDescription: String,
        val images: Images,
        val startTimeEpoch: Long? = 0L,
        val duration: Long? = 0L,
        val link: Link?,
        val title: String,
        val analytics: Analytics,
    ) : Component() {
        // EPG tiles always span the full grid width.
        override val isFullWidthInGrid: Boolean
            get() = true
    }

    /**
     * analytics falls back to Analytics.EMPTY when absent. Like the other PreferencesRailButton
     * types, it overrides that interface's analytics property.
     */
    @SerialName("entity")
    @Serializable
    @Keep
    data class EntityButton(
        val icon: EntityIcon? = null,
        val contentDescription: String,
        val header: NavigationHeader? = null,
        val content: NavigationItem? = null,
        override val analytics: Analytics = Analytics.EMPTY,
        val badge: String? = null,
    ) : Component(), PreferencesRailButton

    /**
     * searchableTerms becomes an empty list when the key is missing but stays null when the
     * payload sends null. id and following have no defaults and must always be supplied.
     */
    @Serializable
    @Keep
    @SerialName("setup-preferences:entity")
    data class EntityButtonPreference(
        val icon: EntityIcon? = null,
        val name: String? = null,
        val searchableTerms: List<String>? = listOf(),
        val id: String,
        val following: Boolean,
        val contentDescription: EntityContentDescription,
        val category: String? = null,
        override val analytics: Analytics = Analytics.EMPTY,
    ) : Component(), PreferencesRailButton

    /**
     * contentDescription is "" when the key is absent and null only when it is sent as null.
     */
    @Keep
    @Serializable
    @SerialName("placeholder")
    data class EntityPlaceholder(
        val contentDescription: String? = "",
    ) : Component()

    /**
     * content is a required EntityIconScreenLink, unlike EntityButton, whose navigation fields are
     * all optional.
     */
    @Keep
    @Serializable
    @SerialName("iconButton")
    data class EntityIconButton(
        val contentDescription: String,
        val icon: String,
        val content: EntityIconScreenLink,
        override val analytics: Analytics = Analytics.EMPTY,
    ) : Component(), PreferencesRailButton

    /**
     * components is required and decoded polymorphically, so one tile can mix the nested types
     * below with any other Component. Nesting here only namespaces them: the classes extending
     * Component are full subtypes of the root and may appear in any component list.
     */
    @Serializable
    @Keep
    @SerialName("event-tile")
    data class EventTile(
        val title: String? = null,
        val components: List<Component>,
    ) : Component() {
        @Serializable
        @Keep
        data class Driver(
            val position: String,
            val logo: Logo,
            val name: String,
            val positionChange: PositionChange? = null,
            val timer: String? = null,
            val audioDescription: String,
        ) : Component()

        enum class EventState {
            @SerialName("pre-live")
            PreLive,
            @SerialName("live")
            Live,
            @SerialName("post-live")
            PostLive,
        }

        // Event tiles always span the full grid width.
        override val isFullWidthInGrid: Boolean
            get() = true

        @SerialName("event-tile-subtitle")
        @Serializable
        @Keep
        data class EventSubTitle(val title: String) : Component()

        /**
         * rows is typed to the final class ConstructorRankings, so row entries decode with that
         * class's own serializer and carry no type discriminator.
         */
        @Keep
        @Serializable
        @SerialName("f1-constructor-rankings-table")
        data class F1ConstructorRankings(
            val rows: List<ConstructorRankings>,
            val header: Header,
            val lastUpdated: LastUpdated? = null
        ) : Component() {
            @Serializable
            @Keep
            data class Header(
                val points: String,
                val team: String
            )

            /**
             * Also a Component, so it could stand alone in a component list under its qualified
             * class name.
             */
            @Serializable
            @Keep
            data class ConstructorRankings(
                val points: String,
                val team: SingleConstructorRankings,
                val audioDescription: String? = null,
                val position: String,
            ) : Component()

            @Keep
            @Serializable
            data class SingleConstructorRankings(
                val name: String,
                val logo: Logo,
            )
        }

        /**
         * lastUpdated may be absent.
         */
        @SerialName("f1-driver-rankings-table")
        @Keep
        @Serializable
        data class F1DriverRankings(
            val rows: List<DriverRankings>,
            val header: Header,
            val lastUpdated: LastUpdated? = null,
        ) : Component() {
            @Keep
            @Serializable
            data class Header(
                val points: String,
                val name: String,
                val team: String,
            )

            /**
             * Same pattern as ConstructorRankings: a Component subtype decoded here without a
             * discriminator because rows names its type.
             */
            @Keep
            @Serializable
            data class DriverRankings(
                val points: String,
                val position: String,
                val teamName: String,
                val audioDescription: String? = null,
                val driver: SingleDriverRankings,
            ) : Component()

            @Keep
            @Serializable
            data class SingleDriverRankings(
                val name: String,
                val flag: String,
            )
        }

        /**
         * leaderboard is null when absent, which differs from an empty list. eventDetailLink
         * resolves among NavigationItem subtypes polymorphically. tv defaults to a Tv with no
         * logos, so tv.logos needs no null check.
         */
        @Keep
        @Serializable
        @SerialName("f1-session")
        data class F1Session(
            val state: EventState,
            val label: String,
            val start: String,
            val channelLogo: String? = null,
            val subLabel: String? = null,
            val additionalText: String = "",
            val progressDescription: String? = null,
            val leaderboard: List<Driver>? = null,
            val audioDescription: String = "",
            @Polymorphic
            val eventDetailLink: NavigationItem? = null,
            val tv: Tv = Tv(emptyList()),
        ) : Component()

        /**
         * eventDetailLink accepts only the WebLink subtype of NavigationItem. team1 and team2 are
         * required.
         */
        @Serializable
        @SerialName("footballrugby-match")
        @Keep
        data class FootballRugbyMatch(
            val start: String,
            val state: FootballState,
            val audioDescription: String,
            val matchStatus: String? = null,
            val additionalText: String? = null,
            val team1: Team,
            val team2: Team,
            val eventDetailLink: NavigationItem.WebLink? = null,
            val tv: Tv = Tv(emptyList()),
        ) : Component() {
            @Serializable
            @Keep
            enum class FootballState {
                Live,
                Post,
                Cancelled,
                Pre,;
            }
        }

        @Keep
        @Serializable
        @SerialName("football-table")
        data class FootballTable(
            val title: String? = null,
            val header: Header,
            val rows: List<Row>,
            val lastUpdated: LastUpdated? = null,
        ) : Component() {
            @Keep
            @Serializable
            data class Header(
                val team: String,
                val played: String,
                val won: String,
                val drawn: String,
                val lost: String,
                val goalDifference: String,
                val points: String,
            )

            /**
             * The explicit serial name "Row" is its discriminator when it appears as a Component;
             * TennisRankingTable.Row has none. The field-level names equal the property names, so
             * properties can be renamed without changing the JSON keys.
             */
            @SerialName("Row")
            @Keep
            @Serializable
            data class Row(
                @SerialName("points") val points: String,
                @SerialName("won") val won: String,
                @SerialName("goalDifference") val goalDifference: String,
                @SerialName("drawn") val drawn: String,
                @SerialName("played") val played: String,
                @SerialName("lost") val lost: String,
                @SerialName("team") val team: Team,
                @SerialName("position") val position: String,
                @SerialName("audioDescription") val audioDescription: String = "",
                @SerialName("isZoneBoundary") val isZoneBoundary: Boolean? = null,
            ) : Component()
        }

        @Serializable
        @Keep
        @SerialName("footer")
        data class Footer(
            val text: String,
            val link: NavigationItem,
            val audioDescription: String
        ) : Component()

        @Serializable
        @Keep
        data class LastUpdated(
            val label: String,
            @Contextual val date: Instant,
        )

        /**
         * light is private, so currentLogo is the only way to read it, while dark stays public.
         */
        @Keep
        @Serializable
        data class Logo(
            private val light: String,
            val dark: String,
            val audioDescription: String = "",
        ) {
            /**
             * Example: currentLogo(true) returns dark, and currentLogo(false) returns light.
             */
            fun currentLogo(isDarkTheme: Boolean): String = if (isDarkTheme) {
                dark
            } else {
                light
            }
        }

        @Keep
        @Serializable
        data class PositionChange(
            val direction: PositionState,
            val value: String,
        ) {
            enum class PositionState {
                @SerialName("up")
                Up,
                @SerialName("none")
                None,
                @SerialName("down")
                Down,
            }
        }

        /**
         * contentDescription replaces text in order: the [start-time] token first, then each " - "
         * with a space, then each comma with a comma and space. Because the time is inserted
         * first, any dash or comma in it is rewritten too. If LocalMatchTime yields "19:00", "Day
         * 2,[start-time] - Court 1" becomes "Day 2, 19:00 Court 1".
         */
        @Keep
        @Serializable
        @SerialName("tennis-match")
        data class TennisMatch(
            val start: String,
            val state: TennisState,
            val audioDescription: String,
            val opponent1: TennisOpponentInfo? = null,
            val opponent2: TennisOpponentInfo? = null,
            val additionalText: String? = null,
            val tv: Tv = Tv(emptyList()),
        ) : Component() {
            // Fills the local start time into the audio description and tidies its separators.
            fun contentDescription(timeProvider: TimeProvider): String =
                audioDescription
                    .replace("[start-time]", LocalMatchTime(timeProvider).getLocalMatchTime(start, ""))
                    .replace(" - ", " ")
                    .replace(",", ", ")

            @Keep
            @Serializable
            enum class TennisState {
                Pre, Live, Post, Cancelled,
            }

            /*
             * One side of a tennis match, with display strings derived from
             * the decoded values.
             */
            @Keep
            @Serializable
            data class TennisOpponentInfo(
                val isServing: Boolean,
                val seeding: String? = null,
                val players: List<TennisPlayer>? = null,
                val sets: List<TennisSets>? = null,
                val points: String? = null,
                val isWinner: Boolean? = null,
            ) {
                /**
                 * "medium" only when isWinner is true; false and null both give "regular".
                 */
                val fontWeight : String = if(isWinner != true) "regular" else "medium"
                /**
                 * Null and empty points both become "", so the view can render the value without a
                 * null check.
                 */
                val safePoints : String = if(points.isNullOrEmpty()) "" else points
                /**
                 * Example: seeding "3" gives "(3)", while null or "" gives "" rather than "()".
                 */
                val seedingWithBrackets : String = if(seeding.isNullOrEmpty()) "" else "($seeding)"
            }

            /**
             * Both fields are optional, unlike TennisRankingTable.Row.TennisPlayer, where name and
             * flag are required.
             */
            @Keep
            @Serializable
            data class TennisPlayer(val name: String? = null, val flag: String? = null)

            @Keep
            @Serializable
            data class TennisSets(
                    val games: String? = null,
                    val tiebreak: String? = null,
                    val lost: Boolean? = null,
            ) {
                /**
                 * "regular" only when lost is true, so null counts as not lost. TennisOpponentInfo
                 * treats null the other way round: a null isWinner gives "regular".
                 */
                val fontWeight: String =
                        if (lost == true) {
                            "regular"
                        } else {
                            "medium"
                        }
                /**
                 * A null tiebreak or games becomes "". For example, TennisSets(games = "6") has
                 * safeGames "6" and safeTiebreak "".
                 */
                val safeTiebreak: String = tiebreak ?: ""
                val safeGames: String = games ?: ""
            }
        }

        /**
         * rows is typed to the nested Row class, so entries decode without a discriminator.
         * lastUpdated may be null.
         */
        @SerialName("tennis-ranking-table")
        @Serializable
        @Keep
        data class TennisRankingTable(
            val header: Header,
            val lastUpdated: LastUpdated? = null,
            val rows: List<Row>,
        ) : Component() {
            @Serializable
            @Keep
            data class Header(
                val points: String,
                val name: String,
                val change: String,
            )

            /**
             * positionChange is required here, whereas EventTile.Driver leaves it optional.
             */
            @Serializable
            @Keep
            data class Row(
                val points: String,
                val player: TennisPlayer,
                val position: String,
                val positionChange: PositionChange,
                val audioDescription: String = ""
            ) : Component() {
                @Serializable
                @Keep
                data class TennisPlayer(
                    val name: String,
                    val flag: String
                )
            }
        }

        /**
         * Holds channel logos. Match types default to Tv(emptyList()) so the list is present even
         * when the payload omits tv.
         */
        @Serializable
        @Keep
        data class Tv(
            val logos: List<Logo>,
        )
    }

    /**
     * matches names FootballRugbyMatch directly, so its entries carry no discriminator. It is null
     * when the key is absent.
     */
    @SerialName("footballrugby-round")
    @Serializable
    @Keep
    data class FootballRugbyRound(
        val title: String? = null,
        val matches: List<EventTile.FootballRugbyMatch>? = null,
    ) : Component()

    /**
     * This represents a round of tennis matches
     */
    @SerialName("tennis-round")
    @Keep
    @Serializable
    data class TennisRound(
        val title: String? = null,
        val matches: List<EventTile.TennisMatch>? = null,
    ) : Component()

    /**
     * A [Link] represents a point of call to elsewhere in the app or to another app. Its subtypes
     * decode by their serial names; another "type" falls to the module's default, Link.Unknown.
     */
    @Serializable
    @Keep
    sealed class Link {
        /**
         * A [Link] representing a button to the now live content
         */
        @Serializable
        @SerialName("event-centre")
        @Keep
        data class WelvaZo(
            val title: String,
            val stream: OttLiveStream,
            val theme: WelvaZoThemes,
            val content: NavigationItem,
        ) : Link()

        /**
         * A [Link] to a modal
         * @param content A [ModalContent] representing a modal to display in the modal stack
         */
        @Serializable
        @SerialName("modal")
        @Keep
        data class Modal(
            val content: ModalContent,
        ) : Link()

        /**
         * Serves both as a Link subtype and as the type of WelvaZo.stream. convivaProfileId is
         * null when absent.
         */
        @Serializable
        @Keep
        @SerialName("ottLivestream")
        data class OttLiveStream(
            val channelId: String,
            val channelName: String,
            val convivaProfileId: String? = null
        ) : Link()

        @Serializable
        @Keep
        data class Unknown(
            val type: String,
        ) : Link()

        /**
         * videoLength is an Int, so a fractional or out-of-range number fails decoding.
         * allowNonPersonalisedAds is false when absent.
         */
        @SerialName("video")
        @Serializable
        @Keep
        public data class Video(
            val originator: String,
            val authEndpoint: AuthEndpoint,
            val accountId: String,
            val videoId: String,
            val videoLength: Int,
            val shareUrl: String? = null,
            val advertisingTag: String? = null,
            val allowNonPersonalisedAds: Boolean = false,
        ) : Link() {
            @Serializable
            @Keep
            public enum class AuthEndpoint {
                /**
                 * Wire names are lowercase, so renaming a constant leaves the accepted JSON
                 * strings unchanged.
                 */
                @SerialName("manifest")
                Manifest,
                @SerialName("token")
                Token,
            }
        }

        /**
         * Webview and WebLink both carry only a url. They differ solely by serial name, "webview"
         * versus "externalWebview", so the discriminator alone decides how a URL is handled.
         */
        @Keep
        @Serializable
        @SerialName("webview")
        data class Webview(val url: String) : Link()

        @Keep
        @Serializable
        @SerialName("externalWebview")
        data class WebLink(val url: String) : Link()
    }

    /**
     * theme, analytics and contentDescription are required, while link and channelLogo are
     * optional. As with CarouselGrid, viewed takes part in equals and hashCode.
     */
    @Keep
    @Serializable
    @SerialName("live-event-tile")
    data class LiveEventTile(
        val content: LiveEventTileContent,
        val channelLogo: EventTile.Logo? = null,
        val link: Link? = null,
        val theme: TileThemes,
        val analytics: Analytics,
        val contentDescription: String,
        // Local state only, not part of the serialized form
        @Transient
        var viewed: Boolean = false
    ) : Component() {
        override val isFullWidthInGrid: Boolean
            get() = true

        /**
         * Subtypes are selected by "editorial-event-tile" or "sportsdata-event-tile". title is
         * declared here, so callers can read it without checking which subtype they hold.
         */
        @Keep
        @Serializable
        sealed interface LiveEventTileContent {
            val title: String

            /**
             * state and startTime are null when absent.
             */
            @Keep
            @Serializable
            @SerialName("editorial-event-tile")
            data class LiveEventTileEditorialContent(
                val state: String? = null,
                override val title: String,
                val startTime: Instant? = null,
            ) : LiveEventTileContent

            /**
             * title is read from the "competitionName" key. event is any Component decoded
             * polymorphically, so a match tile can sit inside this content.
             */
            @Keep
            @Serializable
            @SerialName("sportsdata-event-tile")
            data class LiveEventTileSportsData(
                @SerialName("competitionName")
                override val title: String,
                val event: Component,
            ) : LiveEventTileContent
        }
    }

    /**
     * Buttons are held as generic Components, so the rail's list can contain EntityButton,
     * EntityButtonPreference, EntityIconButton or any other subtype. analytics is null when absent
     * rather than EMPTY.
     */
    @SerialName("preferences-rail")
    @Keep
    @Serializable
    data class PreferencesRail(
        val contentDescription: String? = null,
        val components: List<Component> = emptyList(),
        val analytics: Analytics? = null,
        @Transient
        var viewed: Boolean = false
    ) : Component() {
        // Rails always span the full width of the grid.
        override val isFullWidthInGrid: Boolean
            get() = true
    }

    /**
     * link is required and non-null here, unlike Tile and LiveEventTile, where it is optional.
     */
    @Serializable
    @SerialName("promotion-tile")
    @Keep
    data class PromotionTile(
        val title: String,
        val link: Link,
        val contentDescription: String,
        val images: Images,
    ) : Component() {
        // Promotion tiles always span the full grid width
        override val isFullWidthInGrid: Boolean
            get() = true
    }

    /**
     * Plain value shared by match teams and table rows. score is null when absent.
     */
    @Keep
    @Serializable
    data class Team(
        val badge: String,
        val name: String,
        val score: String? = null,
    )

    /**
     * A tile with images, a title, optional decorators and an optional link
     */
    @SerialName("tile")
    @Keep
    @Serializable
    data class Tile(
        val layout: Layout,
        val images: Images,
        private val decorators: List<@Serializable(with = DecoratorSerializer::class) Decorator?>? = null,
        val containsVideo: Boolean,
        val contentDescription: String,
        val videoDuration: String? = null,
        val link: Link? = null,
        val title: String,
        val analytics: Analytics,
    ) : Component() {
        /**
         * Exhaustive when with no else branch, so adding a Layout constant fails compilation here
         * until its width is decided. Only Hero spans the full width.
         */
        override val isFullWidthInGrid: Boolean
            get() = when (layout) {
                Layout.Inline, Layout.Vertical -> false
                Layout.Hero -> true
            }

        /**
         * Wire names are lowercase ("hero", "inline", "vertical"), so renaming a constant leaves
         * the accepted payloads unchanged.
         */
        @Keep
        @Serializable
        enum class Layout {
            @SerialName("hero")
            Hero,
            @SerialName("inline")
            Inline,
            @SerialName("vertical")
            Vertical,
        }

        @Serializable
        @Keep
        enum class CarouselTileType {
            NONE,
            RECOMMENDED_CAROUSEL,
            WEB_CAROUSEL,
        }

        /**
         * Computed once at construction from the private decorators: a null list becomes empty,
         * and null entries, which the nullable element type permits, are dropped. Example: [A,
         * null, B] gives [A, B].
         */
        val knownDecorators: ImmutableList<Decorator> = (decorators ?: emptyList()).filterNotNull().toImmutableList()
    }

    @Serializable
    @Keep
    data class Unknown(val type: String) : Component() {
        override val isFullWidthInGrid: Boolean
            get() = false
    }

    /**
     * The empty companion lets code elsewhere declare extensions on Component.Companion, called as
     * Component.name(...).
     */
    companion object
}
