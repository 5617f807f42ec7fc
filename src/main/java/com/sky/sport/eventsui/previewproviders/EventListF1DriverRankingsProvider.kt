/*
 * Builds one Component.EventTile.F1DriverRankings for previews, holding four driver rows, a
 * three-label header and a LastUpdated stamp. Each row joins points, position and team name to a
 * SingleDriverRankings that holds a surname and a three-letter lowercase code.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.Instant

class EventListF1DriverRankingsProvider :
    PreviewParameterProvider<Component.EventTile.F1DriverRankings> {
    /**
     * The first team name repeats Red Bull five times, so a long name is tested against short
     * ones. Instant.parse runs on each read of values, which means a malformed timestamp throws
     * while the preview is built. The header labels follow the row fields in the order points,
     * name, team. Rows run in ascending position with falling points (454, 308, 305, 275), so a
     * new row must keep both orders for the table to stay sorted as shown.
     */
    override val values: Sequence<Component.EventTile.F1DriverRankings>
        get() = sequenceOf(
            Component.EventTile.F1DriverRankings(
                rows = listOf(
                    Component.EventTile.F1DriverRankings.DriverRankings(
                        points = "454",
                        position = "1",
                        teamName = "Red Bull Red Bull Red Bull Red Bull Red Bull",
                        driver = Component.EventTile.F1DriverRankings.SingleDriverRankings(
                            "Verstappen",
                            "nld"
                        )
                        ),
                    Component.EventTile.F1DriverRankings.DriverRankings(
                        points = "308",
                        position = "2",
                        teamName = "Ferrari",
                        driver = Component.EventTile.F1DriverRankings.SingleDriverRankings(
                            "Leclerc",
                            "mco"
                        )
                    ),
                    Component.EventTile.F1DriverRankings.DriverRankings(
                        points = "305",
                        position = "3",
                        teamName = "Red Bull",
                        driver = Component.EventTile.F1DriverRankings.SingleDriverRankings(
                            "Perez",
                            "mex"
                        )
                    ),
                    Component.EventTile.F1DriverRankings.DriverRankings(
                        points = "275",
                        position = "4",
                        teamName = "Red Bull",
                        driver = Component.EventTile.F1DriverRankings.SingleDriverRankings(
                            "Russel",
                            "gbr"
                        )
                    ),

                    ),
                header = Component.EventTile.F1DriverRankings.Header(
                    "Pts",
                    "Name",
                    "Team",
                ),
                lastUpdated = Component.EventTile.LastUpdated(
                    "Last updated",
                    Instant.parse("2022-01-01T00:00:00Z")
                )

            )
        )
}
