/*
 * Supplies ten football-table rows for Compose previews of a single table row. Every row carries
 * the same stat strings and differs only in position, team name and the zone-boundary flag. All
 * values are strings, so the previews show exactly the text given here, with no number formatting.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

/**
 * Position runs from "1" to "10" in list order. "Man City" appears at positions 1, 5 and 9, so
 * team names are not unique across rows, and any preview keyed by name would see duplicates.
 */
internal class EventTableRowPreviewProvider : PreviewParameterProvider<UiModels.FootballTableRow> {
    /**
     * isZoneBoundary is true only for positions 4 and 5, so two neighbouring rows both carry the
     * flag. This lets a preview show back-to-back boundary rows next to unflagged ones. Each Team
     * is built with an empty first argument and only a display name, and the getter rebuilds all
     * ten rows on every read.
     */
    override val values: Sequence<UiModels.FootballTableRow>
        get() = listOf(
            UiModels.FootballTableRow(
                position = "1",
                team = Component.Team("", "Man City"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "2",
                team = Component.Team("", "Liverpool"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "3",
                team = Component.Team("", "Chelsea"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "4",
                team = Component.Team("", "Tottenham"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = true,
            ),
            UiModels.FootballTableRow(
                position = "5",
                team = Component.Team("", "Man City"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = true,
            ),
            UiModels.FootballTableRow(
                position = "6",
                team = Component.Team("", "Arsenal"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "7",
                team = Component.Team("", "Man Utd"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "8",
                team = Component.Team("", "West Ham"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "9",
                team = Component.Team("", "Man City"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
            UiModels.FootballTableRow(
                position = "10",
                team = Component.Team("", "Leicester"),
                played = "30",
                won = "29",
                drawn = "6",
                lost = "3",
                goalDifference = "73",
                points = "93",
                isZoneBoundary = false,
            ),
        ).asSequence()
}
