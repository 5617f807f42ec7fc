/*
 * Builds four F1Session preview tiles: a live race, a pre-live race with a starting grid, a
 * pre-live race with no leaderboard argument, and a post-live race. Each is then passed through
 * F1SessionMapper before it reaches previews. The raw sessions carry state, label, an ISO start
 * string, an optional driver leaderboard and TV logos. Only the mapper's first output is kept,
 * cast back to F1Session, so previews show the mapped form and not the raw one. The whole list is
 * built and mapped again on every read of values.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sports.events.mapper.F1SessionMapper

/**
 * Each of the four sessions becomes its own preview in list order. The class keeps no fields, so
 * separate reads share no state.
 */
class EventListF1EventParameterProvider : PreviewParameterProvider<Component.EventTile.F1Session> {
    /**
     * The entries differ in which driver fields they fill. The live race gives timer gaps and a
     * PositionChange of Up, None or Down, where None pairs with the value -. The first pre-live
     * race gives only position, logo and name, under a Starting grid progressDescription. The
     * post-live race gives a time string on the leader and plus gaps behind. Both pre-live races
     * pass an empty TV logo list, while the live and post-live races pass one logo with two URLs.
     * audioDescription is empty on every driver.
     */
    override val values: Sequence<Component.EventTile.F1Session>
        get() = (listOf(
            Component.EventTile.F1Session(
                state = Component.EventTile.EventState.Live,
                label = "Race",
                start = "2023-07-02T14:00:00.000Z",
                subLabel = "Safety car",
                leaderboard = listOf(
                    Component.EventTile.Driver(
                        position = "1",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/5.png",
                            "https://e1.365dm.com/f1/badges/5.png"
                        ),
                        name = "Hamilton",
                        timer = "Leader",
                        positionChange = Component.EventTile.PositionChange(
                            direction = Component.EventTile.PositionChange.PositionState.Up,
                            value = "5"
                        ),
                        audioDescription = ""
                    ),
                    Component.EventTile.Driver(
                        position = "2",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/2.png",
                            "https://e1.365dm.com/f1/badges/2.png"
                        ),
                        name = "Russel",
                        timer = "+0.545",
                        positionChange = Component.EventTile.PositionChange(
                            direction = Component.EventTile.PositionChange.PositionState.None,
                            value = "-"
                        ),
                        audioDescription = ""
                    ),
                    Component.EventTile.Driver(
                        position = "3",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/6.png",
                            "https://e1.365dm.com/f1/badges/6.png"
                        ),
                        name = "Verstappen",
                        timer = "+0.323",
                        positionChange = Component.EventTile.PositionChange(
                            direction = Component.EventTile.PositionChange.PositionState.Down,
                            value = "3"
                        ),
                        audioDescription = ""
                    ),
                ),
                tv = Component.EventTile.Tv(
                    logos = listOf(
                        Component.EventTile.Logo(
                            "https://uatimg.skysports.com/tvlogos/channels/1303-Logo.png",
                            "https://uatimg.skysports.com/tvlogos/channels/1303-Logo-Mono.png"
                        )
                    )
                )
            ),
            Component.EventTile.F1Session(
                state = Component.EventTile.EventState.PreLive,
                label = "Race",
                start = "2023-01-23T15:30:00.000Z",
                progressDescription = "Starting grid",
                subLabel = "",
                leaderboard = listOf(
                    Component.EventTile.Driver(
                        position = "1",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/5.png",
                            "https://e1.365dm.com/f1/badges/5.png"
                        ),
                        name = "Hamilton",
                        audioDescription = ""
                    ),
                    Component.EventTile.Driver(
                        position = "2",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/2.png",
                            "https://e1.365dm.com/f1/badges/2.png"
                        ),
                        name = "Russel",
                        audioDescription = ""
                    ),
                    Component.EventTile.Driver(
                        position = "3",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/6.png",
                            "https://e1.365dm.com/f1/badges/6.png"
                        ),
                        name = "Verstappen",
                        audioDescription = ""
                    )
                ),
                tv = Component.EventTile.Tv(
                    logos = listOf()
                )
            ),
            Component.EventTile.F1Session(
                state = Component.EventTile.EventState.PreLive,
                label = "Race",
                start = "2023-01-23T15:30:00.000Z",
                subLabel = "",
                tv = Component.EventTile.Tv(
                    logos = listOf()
                )
            ),
            Component.EventTile.F1Session(
                state = Component.EventTile.EventState.PostLive,
                label = "Race",
                start = "2023-01-23T15:30:00.000Z",
                subLabel = "",
                leaderboard = listOf(
                    Component.EventTile.Driver(
                        position = "1",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/5.png",
                            "https://e1.365dm.com/f1/badges/5.png"
                        ),
                        name = "Hamilton",
                        timer = "1:24:192",
                        audioDescription = ""
                    ),
                    Component.EventTile.Driver(
                        position = "2",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/2.png",
                            "https://e1.365dm.com/f1/badges/2.png"
                        ),
                        name = "Russel",
                        timer = "+20.123",
                        audioDescription = ""
                    ),
                    Component.EventTile.Driver(
                        position = "3",
                        logo = Component.EventTile.Logo(
                            "https://e1.365dm.com/f1/badges/6.png",
                            "https://e1.365dm.com/f1/badges/6.png"
                        ),
                        name = "Verstappen",
                        timer = "+31.567",
                        audioDescription = ""
                    ),
                ),
                tv = Component.EventTile.Tv(
                    logos = listOf(
                        Component.EventTile.Logo(
                            "https://uatimg.skysports.com/tvlogos/channels/1303-Logo.png",
                            "https://uatimg.skysports.com/tvlogos/channels/1303-Logo-Mono.png"
                        )
                    )
                )
            )


        ).map {
            // A new F1SessionMapper is created for each session, and mapComponents returns a list
            // of which only the first element is kept. first() throws NoSuchElementException when
            // that list is empty. The as cast throws ClassCastException when the first element is
            // some other Component type. Either failure stops the whole preview sequence from
            // building, so an edited session must still map to at least one F1Session as its first
            // result.
            F1SessionMapper().mapComponents(it).first() as Component.EventTile.F1Session
        }).asSequence()
}
