/*
 * Supplies one tennis ranking table for Compose previews, with a three-label header whose last
 * label is empty and three player rows. Each row uses a different PositionState (Up, Down and
 * None), so one preview covers every movement case listed here.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.Component

internal class EventTileTennisRankingTableProvider : PreviewParameterProvider<Component.EventTile.TennisRankingTable> {
    /**
     * Points strings are "99", "1" and "9999", ranging from one to four characters. The None row
     * pairs its state with an empty change string, while the Up and Down rows carry "1" and "2".
     * Every row passes an empty string as its last argument.
     */
    override val values: Sequence<Component.EventTile.TennisRankingTable>
        get() = listOf(
            Component.EventTile.TennisRankingTable(
                header = Component.EventTile.TennisRankingTable.Header("Pts", "Name", ""),
                rows = listOf(
                    Component.EventTile.TennisRankingTable.Row(
                        "99",
                        Component.EventTile.TennisRankingTable.Row.TennisPlayer("Nadal", "ESP"),
                        "1",
                        Component.EventTile.PositionChange(Component.EventTile.PositionChange.PositionState.Up, "1"),
                        "",
                    ),
                    Component.EventTile.TennisRankingTable.Row(
                        "1",
                        Component.EventTile.TennisRankingTable.Row.TennisPlayer("C.Alcaraz Garfia", "ESP"),
                        "2",
                        Component.EventTile.PositionChange(Component.EventTile.PositionChange.PositionState.Down, "2"),
                        "",
                    ),
                    Component.EventTile.TennisRankingTable.Row(
                        "9999",
                        Component.EventTile.TennisRankingTable.Row.TennisPlayer("C Ruud", "NOR"),
                        "3",
                        Component.EventTile.PositionChange(Component.EventTile.PositionChange.PositionState.None, ""),
                        "",
                    ),
                ),
            ),
        ).asSequence()
}
