/*
 * Supplies one complete football table for Compose previews: a titled group, a seven-column
 * header, ten rows and a last-updated stamp. The header labels match the ones in
 * EventTableHeadingPreviewProvider. The rows hold the same teams, positions and boundary flags as
 * EventTableRowPreviewProvider, but in the domain Row form rather than the UI row model.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.Instant

/**
 * Unlike the other providers here, this class has no internal modifier, so it is visible outside
 * the module.
 */
class EventTileFootballRankingTableProvider : PreviewParameterProvider<Component.EventTile.FootballTable> {
    /**
     * Each Row is built with positional arguments, so their order must follow the Row constructor.
     * The six leading strings hold the same values as the named fields in
     * EventTableRowPreviewProvider. Positions 4 and 5 again carry isZoneBoundary = true, and "Man
     * City" again appears three times.
     */
    override val values: Sequence<Component.EventTile.FootballTable>
        get() = listOf(
            Component.EventTile.FootballTable(
                "Group A",
                Component.EventTile.FootballTable.Header(
                    "Team",
                    "P",
                    "W",
                    "D",
                    "L",
                    "GD",
                    "Pts",
                ),
                listOf(
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Man City"), "1", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Liverpool"), "2", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Chelsea"), "3", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Tottenham"), "4", isZoneBoundary = true),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Man City"), "5", isZoneBoundary = true),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Arsenal"), "6", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Man Utd"), "7", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "West Ham"), "8", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Man City"), "9", isZoneBoundary = false),
                    Component.EventTile.FootballTable.Row("93", "29", "73", "6", "30", "3", Component.Team("", "Leicester"), "10", isZoneBoundary = false),
                ),
                Component.EventTile.LastUpdated("Updated", Instant.parse("2021-11-09T16:50:00Z")),
            ),
        ).asSequence()
}
