/*
 * Supplies three fixed football live-event tiles for Compose previews, one for each match state:
 * finished (Post), in play (Live) and not yet started (Pre). The init block builds the tiles and
 * assigns them to values, which has no initializer and so must be set there exactly once. Every
 * tile shares the companion theme, an OTT live-stream link with placeholder channel id and name,
 * Analytics.EMPTY and the content description "FOOTBALL MATCH". The tiles vary in competition
 * title, start string, status fields, teams, scores and channel logo. The companion is initialised
 * with the class, so its theme already exists when init reads it.
 */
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
 * Typed to LiveEventTile, so a preview function that takes this provider receives each tile in
 * turn.
 */
class FootballLiveEventTileComponentPreviewProvider :
    PreviewParameterProvider<LiveEventTile> {
    /**
     * Read-only and assigned once in init, so every read returns the same three-element sequence
     * in the order tile, tile2, tile3.
     */
    override val values: Sequence<LiveEventTile>

    init {
        // Finished state: Post with matchStatus "FT" and an empty additionalText. The long
        // upper-case club names and the two-digit score (13 to 4) make this the widest text of the
        // three tiles. It is also the only tile using its own pair of channel logos.
        val tile =
            LiveEventTile(
                content =
                    LiveEventTileContent.LiveEventTileSportsData(
                        title = "Premier League",
                        event =
                            EventTile.FootballRugbyMatch(
                                start = "1935-12-26T12:00:00.000Z",
                                state = EventTile.FootballRugbyMatch.FootballState.Post,
                                audioDescription = "",
                                matchStatus = "FT",
                                additionalText = "",
                                team1 =
                                    Component.Team(
                                        badge =
                                            "https://badges.example/football/badges/96/196.png",
                                        name = "TRANMERE ROVERS FOOTBALL CLUB",
                                        score = "13",
                                    ),
                                team2 =
                                    Component.Team(
                                        badge =
                                            "https://badges.example/football/badges/96/427.png",
                                        name =
                                            "OLDHAM ATHLETIC ASSOCIATION FOOTBALL CLUB",
                                        score = "4",
                                    ),
                            ),
                    ),
                channelLogo =
                    EventTile.Logo(
                        light = "https://uat-images.example/tvlogos/channels/1306-Logo.png",
                        dark = "https://uat-images.example/tvlogos/channels/1306-Logo-Mono.png",
                    ),
                link =
                    Component.Link.OttLiveStream(
                        channelId = "id",
                        channelName = "name",
                    ),
                theme = footballRugbyLiveTileTheme,
                analytics = Analytics.EMPTY,
                contentDescription = "FOOTBALL MATCH",
            )

        // In-play state: matchStatus is an empty string and additionalText is not passed, so it
        // takes whatever default EventTile.FootballRugbyMatch declares. Title and start string
        // match tile's, while state, status, teams, scores and logo differ.
        val tile2 =
            LiveEventTile(
                content =
                    LiveEventTileContent.LiveEventTileSportsData(
                        title = "Premier League",
                        event =
                            EventTile.FootballRugbyMatch(
                                start = "1935-12-26T12:00:00.000Z",
                                state = EventTile.FootballRugbyMatch.FootballState.Live,
                                audioDescription = "",
                                matchStatus = "",
                                team1 =
                                    Component.Team(
                                        badge =
                                            "https://badges.example/football/badges/96/152.png",
                                        name = "LEICESTER",
                                        score = "2",
                                    ),
                                team2 =
                                    Component.Team(
                                        badge =
                                            "https://badges.example/football/badges/96/183.png",
                                        name = "LEEDS",
                                        score = "8",
                                    ),
                            ),
                    ),
                channelLogo =
                    EventTile.Logo(
                        light = "https://uat-images.example/tvlogos/channels/1301-Logo.png",
                        dark = "https://uat-images.example/tvlogos/channels/1301-Logo-Mono.png",
                    ),
                link =
                    Component.Link.OttLiveStream(
                        channelId = "id",
                        channelName = "name",
                    ),
                theme = footballRugbyLiveTileTheme,
                analytics = Analytics.EMPTY,
                contentDescription = "FOOTBALL MATCH",
            )

        // Pre-match state: matchStatus and additionalText are passed as null rather than empty, so
        // this tile is the one exercising the null case of both fields. Both scores are still
        // given as "0", and it has its own competition title and a later start string. It shares
        // tile2's channel logos.
        val tile3 =
            LiveEventTile(
                content =
                    LiveEventTileContent.LiveEventTileSportsData(
                        title = "Football competition",
                        event =
                            EventTile.FootballRugbyMatch(
                                start = "2023-07-08T16:00:00.000Z",
                                state = EventTile.FootballRugbyMatch.FootballState.Pre,
                                audioDescription = "",
                                matchStatus = null,
                                additionalText = null,
                                team1 =
                                    Component.Team(
                                        badge =
                                            "https://uat-images.example/football/badges/96/1168.png",
                                        name = "RAYO VALLECANO",
                                        score = "0",
                                    ),
                                team2 =
                                    Component.Team(
                                        badge =
                                            "https://uat-images.example/football/badges/96/598.png",
                                        name = "REAL MADRID",
                                        score = "0",
                                    ),
                            ),
                    ),
                channelLogo =
                    EventTile.Logo(
                        light = "https://uat-images.example/tvlogos/channels/1301-Logo.png",
                        dark = "https://uat-images.example/tvlogos/channels/1301-Logo-Mono.png",
                    ),
                link =
                    Component.Link.OttLiveStream(
                        channelId = "id",
                        channelName = "name",
                    ),
                theme = footballRugbyLiveTileTheme,
                analytics = Analytics.EMPTY,
                contentDescription = "FOOTBALL MATCH",
            )

        // listOf keeps declaration order, so the sequence yields the finished, live and upcoming
        // tiles in that order.
        values =
            listOf(tile, tile2, tile3).asSequence()
    }

    companion object {
        /**
         * The light and dark themes are built from identical values. A tile therefore looks the
         * same in either system theme: a diagonal gradient between two fixed colours, a white
         * title in Light weight using the SSportsPL font, and corePrimary as the text colour.
         * Nothing ties the two blocks together, so changing one mode means editing only its own
         * block.
         */
        private val footballRugbyLiveTileTheme =
            TileThemes(
                light =
                    TileTheme(
                        title =
                            TileTheme.Title(
                                fontWeight = fontWeightToString(fontWeight = FontWeight.Light),
                                fontColour = colorToString(SkyColorLight.white),
                                font = "SSportsPL",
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
                        textColor =
                            colorToString(
                                SkyColorLight.corePrimary,
                            ),
                    ),
                dark =
                    TileTheme(
                        title =
                            TileTheme.Title(
                                fontWeight = fontWeightToString(fontWeight = FontWeight.Light),
                                fontColour = colorToString(SkyColorLight.white),
                                font = "SSportsPL",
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
                        textColor =
                            colorToString(
                                SkyColorLight.corePrimary,
                            ),
                    ),
            )
    }
}

/**
 * These private wrappers forward to the commonui extension functions. The companion's calls,
 * including those with the named fontWeight argument, resolve to them. Being file-private, they do
 * not clash with the identical helpers in TopTabRowPreviewProvider.
 */
private fun colorToString(color: Color) = color.colorToString()

private fun fontWeightToString(fontWeight: FontWeight) = fontWeight.fontWeightToString()
