package com.sky.sport.screenui.ui.previewproviders.liveEventTileProviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.Component.EventTile
import com.sky.sport.common.domain.model.screen.Component.LiveEventTile
import com.sky.sport.common.domain.model.screen.Component.LiveEventTile.LiveEventTileContent
import com.sky.sport.common.domain.model.screen.TileTheme
import com.sky.sport.common.domain.model.screen.TileThemes
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString
import com.sky.sport.group.ui.theme.SkyColorLight

/**
 * Three football tiles, one for each match state: Post, Live and Pre. All of them share one theme,
 * one stream id and name, and Analytics.EMPTY.
 */
class FootballLiveEventTileComponentPreviewProvider :
    PreviewParameterProvider<LiveEventTile> {
    /**
     * This has no initializer, so init must assign it exactly once. Otherwise the class does not
     * compile.
     */
    override val values: Sequence<LiveEventTile>

    /**
     * Runs for each new provider instance and rebuilds all three tiles every time. It reads
     * footballRugbyLiveTileTheme, which the companion has already set up by the time any instance
     * is constructed.
     */
    init {
        // Post state: duration "FT" is the only non-empty duration among the three tiles.
        // competitionName and kickoffTimeText are empty strings, not null, and
        // singleSelectionTabsFootball is passed as null explicitly. The team names are long and
        // uppercase, so this tile shows how the layout copes with long text.
        val tile =
            LiveEventTile(
                content =
                    LiveEventTileContent.LiveEventTileSportsData(
                        heading = "Premier League",
                        matchData =
                            EventTile.FootballRugbyMatch(
                                kickoffTime = "1935-12-26T12:00:00.000Z",
                                eventState = EventTile.FootballRugbyMatch.FootballState.Post,
                                kickoffTimeText = "",
                                duration = "FT",
                                competitionName = "",
                                homeTeam =
                                    Component.Team(
                                        logoUrl =
                                            "https://badges.example/football/badges/96/196.png",
                                        fullName = "TRANMERE ROVERS FOOTBALL CLUB",
                                        score = "13",
                                    ),
                                awayTeam =
                                    Component.Team(
                                        logoUrl =
                                            "https://badges.example/football/badges/96/427.png",
                                        fullName =
                                            "OLDHAM ATHLETIC ASSOCIATION FOOTBALL CLUB",
                                        score = "4",
                                    ),
                                singleSelectionTabsFootball = null,
                            ),
                    ),
                logo =
                    EventTile.Logo(
                        logo = "https://uat-images.example/tvlogos/channels/1306-Logo.png",
                        logoMono = "https://uat-images.example/tvlogos/channels/1306-Logo-Mono.png",
                    ),
                stream =
                    Component.Link.OttLiveStream(
                        id = "id",
                        streamName = "name",
                    ),
                theme = footballRugbyLiveTileTheme,
                analytics = Analytics.EMPTY,
                headline = "FOOTBALL MATCH",
            )

        // Live state: duration is an empty string. competitionName and singleSelectionTabsFootball
        // are not passed here, so the tile takes whatever defaults the FootballRugbyMatch
        // constructor gives them. The away score is higher than the home score.
        val tile2 =
            LiveEventTile(
                content =
                    LiveEventTileContent.LiveEventTileSportsData(
                        heading = "Premier League",
                        matchData =
                            EventTile.FootballRugbyMatch(
                                kickoffTime = "1935-12-26T12:00:00.000Z",
                                eventState = EventTile.FootballRugbyMatch.FootballState.Live,
                                kickoffTimeText = "",
                                duration = "",
                                homeTeam =
                                    Component.Team(
                                        logoUrl =
                                            "https://badges.example/football/badges/96/152.png",
                                        fullName = "LEICESTER",
                                        score = "2",
                                    ),
                                awayTeam =
                                    Component.Team(
                                        logoUrl =
                                            "https://badges.example/football/badges/96/183.png",
                                        fullName = "LEEDS",
                                        score = "8",
                                    ),
                            ),
                    ),
                logo =
                    EventTile.Logo(
                        logo = "https://uat-images.example/tvlogos/channels/1301-Logo.png",
                        logoMono = "https://uat-images.example/tvlogos/channels/1301-Logo-Mono.png",
                    ),
                stream =
                    Component.Link.OttLiveStream(
                        id = "id",
                        streamName = "name",
                    ),
                theme = footballRugbyLiveTileTheme,
                analytics = Analytics.EMPTY,
                headline = "FOOTBALL MATCH",
            )

        // Pre state: duration and competitionName are null, not empty, so this tile covers the
        // null path that tile and tile2 do not reach. Both scores are "0" because the match has
        // not started. The badge URLs use a different host from the other tiles.
        val tile3 =
            LiveEventTile(
                content =
                    LiveEventTileContent.LiveEventTileSportsData(
                        heading = "Football competition",
                        matchData =
                            EventTile.FootballRugbyMatch(
                                kickoffTime = "2023-07-08T16:00:00.000Z",
                                eventState = EventTile.FootballRugbyMatch.FootballState.Pre,
                                kickoffTimeText = "",
                                duration = null,
                                competitionName = null,
                                homeTeam =
                                    Component.Team(
                                        logoUrl =
                                            "https://uat-images.example/football/badges/96/1168.png",
                                        fullName = "RAYO VALLECANO",
                                        score = "0",
                                    ),
                                awayTeam =
                                    Component.Team(
                                        logoUrl =
                                            "https://uat-images.example/football/badges/96/598.png",
                                        fullName = "REAL MADRID",
                                        score = "0",
                                    ),
                                singleSelectionTabsFootball = null,
                            ),
                    ),
                logo =
                    EventTile.Logo(
                        logo = "https://uat-images.example/tvlogos/channels/1301-Logo.png",
                        logoMono = "https://uat-images.example/tvlogos/channels/1301-Logo-Mono.png",
                    ),
                stream =
                    Component.Link.OttLiveStream(
                        id = "id",
                        streamName = "name",
                    ),
                theme = footballRugbyLiveTileTheme,
                analytics = Analytics.EMPTY,
                headline = "FOOTBALL MATCH",
            )

        // The list order is the preview order: Post, then Live, then Pre.
        values =
            listOf(tile, tile2, tile3).asSequence()
    }

    companion object {
        /**
         * The light and dark entries have the same fields and values, so switching the system
         * theme does not change these tiles. If one entry is edited, the other must be edited too,
         * or the two modes will show different tiles. The gradient colours are fixed values and
         * are not taken from the SkyColorLight palette.
         */
        private val footballRugbyLiveTileTheme =
            TileThemes(
                lightTheme =
                    TileTheme(
                        title =
                            TileTheme.Title(
                                weight = fontWeightToString(fontWeight = FontWeight.Light),
                                textColor = colorToString(SkyColorLight.white),
                                fontName = "SSportsPL",
                            ),
                        backgroundColor =
                            BackgroundColor.GradientBackgroundColor(
                                direction = BackgroundColor.GradientDirection.DIAGONAL,
                                startColor =
                                    colorToString(
                                        Color(
                                            0xFF030C7E,
                                        ),
                                    ),
                                endColor =
                                    colorToString(
                                        Color(
                                            0xFF0F1252,
                                        ),
                                    ),
                            ),
                        buttonColor =
                            colorToString(
                                SkyColorLight.corePrimary,
                            ),
                    ),
                darkTheme =
                    TileTheme(
                        title =
                            TileTheme.Title(
                                weight = fontWeightToString(fontWeight = FontWeight.Light),
                                textColor = colorToString(SkyColorLight.white),
                                fontName = "SSportsPL",
                            ),
                        backgroundColor =
                            BackgroundColor.GradientBackgroundColor(
                                direction = BackgroundColor.GradientDirection.DIAGONAL,
                                startColor =
                                    colorToString(
                                        Color(
                                            0xFF030C7E,
                                        ),
                                    ),
                                endColor =
                                    colorToString(
                                        Color(
                                            0xFF0F1252,
                                        ),
                                    ),
                            ),
                        buttonColor =
                            colorToString(
                                SkyColorLight.corePrimary,
                            ),
                    ),
            )
    }
}
