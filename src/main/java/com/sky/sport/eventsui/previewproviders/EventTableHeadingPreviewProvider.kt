/*
 * Supplies three football-table values for Compose previews of a table heading. All three share
 * one header and have no rows, and they differ only in whether the title and the last-updated
 * stamp are passed or left at their defaults.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.datetime.Instant

internal class EventTableHeadingPreviewProvider : PreviewParameterProvider<Component.EventTile.FootballTable> {
    /**
     * One header instance is reused by every value, so changing a label here changes all three
     * previews at once.
     */
    private val header = Component.EventTile.FootballTable.Header("Team", "P", "W", "D", "L", "GD", "Pts")
    /**
     * This is a getter, so a fresh list and sequence are built each time the values are read,
     * while the header object stays the same.
     */
    override val values: Sequence<Component.EventTile.FootballTable>
        get() =
            listOf(
                Component.EventTile.FootballTable(
                    "Group A",
                    header,
                    emptyList(),
                    Component.EventTile.LastUpdated("Updated", Instant.parse("2021-11-09T16:50:00Z")),
                ),
                // Title left at its default
                Component.EventTile.FootballTable(
                    header = header,
                    rows = emptyList(),
                    lastUpdated = Component.EventTile.LastUpdated("Updated", Instant.parse("2021-11-09T16:50:00Z")),
                ),
                // Title and last-updated left at their defaults
                Component.EventTile.FootballTable(
                    header = header,
                    rows = emptyList(),
                ),
            ).asSequence()
}
