/*
 * Supplies Compose previews with six football match tiles, each a UiModels.FootballRugbyMatch. All
 * six share index 0 and one start time but differ in state (Live, Pre, Post, Cancelled), scores,
 * status text and whether TV logos are set. A preview function that takes this provider as its
 * @PreviewParameter is rendered once per element of values, in list order. Because values is a
 * custom getter, every read rebuilds the list and yields new instances.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component.EventTile.FootballRugbyMatch.FootballState
import com.sky.sport.common.domain.model.screen.Component.EventTile.Logo
import com.sky.sport.common.domain.model.screen.Component.EventTile.Tv
import com.sky.sport.common.domain.model.screen.Component.Team
import com.sky.sport.common.domain.model.screen.UiModels

/**
 * It has no constructor parameters, which the preview tooling needs in order to instantiate the
 * provider itself.
 */
internal class EventListGroupingFootballEventParameterProvider :
    PreviewParameterProvider<UiModels.FootballRugbyMatch> {

    override val values: Sequence<UiModels.FootballRugbyMatch>
        get() {
            // The Live state is kept in a variable because both the first and the fifth match
            // reuse it.
            val state = FootballState.Live
            val home =
                Team(badge = "https://img.example/football/badges/96/3136.png", name = "Bracknell Town", score = "1")
            val away =
                Team(badge = "https://img.example/football/badges/96/157.png", name = "Ipswich Town", score = "2")
            // Only the first match receives a Tv value, holding one light/dark logo pair. The
            // other five leave tv at its default, so the tile is also previewed without viewing
            // options.
            val viewingOptions = Tv(listOf(Logo(light = "https://img.example/tvlogos/channels/1303-Logo.png", dark = "https://img.example/tvlogos/channels/1303-Logo-Mono.png")))
            // The cases in order are: live with a status line and TV, pre-match with a status
            // line, finished, cancelled, then live and finished again with a three-digit home
            // score. The three-digit score gives a wider score text than the single digits used
            // elsewhere. The last four matches leave matchStatus at its default.
            return listOf(
                UiModels.FootballRugbyMatch(
                    index = 0,
                    start = "2022-11-07T19:45:00.000Z",
                    state = state,
                    audioDescription = "",
                    matchStatus = "Play suspended",
                    team1 = home,
                    team2 = away,
                    tv = viewingOptions,
                ),
                UiModels.FootballRugbyMatch(
                    index = 0,
                    start = "2022-11-07T19:45:00.000Z",
                    state = FootballState.Pre,
                    audioDescription = "",
                    matchStatus = "Play suspended",
                    team1 = Team(badge = "https://img.example/football/badges/96/1168.png", name = "Rayo Vallecano", score = "0"),
                    team2 = Team(badge = "https://img.example/football/badges/96/598.png", name = "Real Madrid", score = "0"),
                ),
                UiModels.FootballRugbyMatch(
                    index = 0,
                    start = "2022-11-07T19:45:00.000Z",
                    state = FootballState.Post,
                    audioDescription = "",
                    team1 = Team(badge = "https://img.example/football/badges/96/1168.png", name = "Rayo Vallecano", score = "0"),
                    team2 = Team(badge = "https://img.example/football/badges/96/598.png", name = "Real Madrid", score = "0"),
                ),
                UiModels.FootballRugbyMatch(
                    index = 0,
                    start = "2022-11-07T19:45:00.000Z",
                    state = FootballState.Cancelled,
                    audioDescription = "",
                    team1 = Team(badge = "https://img.example/football/badges/96/1168.png", name = "Rayo Vallecano", score = "0"),
                    team2 = Team(badge = "https://img.example/football/badges/96/598.png", name = "Real Madrid", score = "0"),
                ),
                UiModels.FootballRugbyMatch(
                    index = 0,
                    start = "2022-11-07T19:45:00.000Z",
                    state = state,
                    audioDescription = "",
                    team1 = Team(badge = "https://img.example/football/badges/96/1168.png", name = "Rayo Vallecano", score = "999"),
                    team2 = Team(badge = "https://img.example/football/badges/96/598.png", name = "Real Madrid", score = "0"),
                ),
                UiModels.FootballRugbyMatch(
                    index = 0,
                    start = "2022-11-07T19:45:00.000Z",
                    state = FootballState.Post,
                    audioDescription = "",
                    team1 = Team(badge = "https://img.example/football/badges/96/1168.png", name = "Rayo Vallecano", score = "999"),
                    team2 = Team(badge = "https://img.example/football/badges/96/598.png", name = "Real Madrid", score = "0"),
                ),
            ).asSequence()
        }
}
