/*
 * Supplies the same three tennis players as EventTileTennisRankingTableProvider, but as UI-model
 * rows wrapped in enum constants. A preview receives an Item and must read its row to get the
 * data. Each constant holds one row with a different PositionState: Up, Down or None.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.UiModels

internal class EventTileTennisRankingTableRowProvider : PreviewParameterProvider<EventTileTennisRankingTableRowProvider.Item> {
    /**
     * The constants are listed by hand rather than taken from the enum's entries. A new constant
     * therefore only reaches the previews once it is also added to this list.
     */
    override val values: Sequence<Item>
        get() = listOf(
            Item.NADAL,
            Item.ALCARAZ,
            Item.RUUD,
        ).asSequence()

    /**
     * Each constant owns one fixed row, built once when the enum class is initialised rather than
     * on every read of values.
     */
    internal enum class Item(
        val row: UiModels.TennisTableRow,
    ) {
        // The field values mirror the matching row in EventTileTennisRankingTableProvider,
        // including an empty audioDescription and an empty change string for the None state.
        NADAL(
            UiModels.TennisTableRow(
                points = "99",
                player = Component.EventTile.TennisRankingTable.Row.TennisPlayer("Nadal", "ESP"),
                position = "1",
                positionChange = Component.EventTile.PositionChange(Component.EventTile.PositionChange.PositionState.Up, "1"),
                audioDescription = "",
            ),
        ),
        ALCARAZ(
            UiModels.TennisTableRow(
                points = "1",
                player = Component.EventTile.TennisRankingTable.Row.TennisPlayer("C.Alcaraz Garfia", "ESP"),
                position = "2",
                positionChange = Component.EventTile.PositionChange(Component.EventTile.PositionChange.PositionState.Down, "2"),
                audioDescription = "",
            ),
        ),
        RUUD(
            UiModels.TennisTableRow(
                points = "9999",
                player = Component.EventTile.TennisRankingTable.Row.TennisPlayer("C Ruud", "NOR"),
                position = "3",
                positionChange = Component.EventTile.PositionChange(Component.EventTile.PositionChange.PositionState.None, ""),
                audioDescription = "",
            ),
        ),
    }
}
