/*
 * Draws the heading card of a tennis ranking tile: an optional last-updated line, then a row of
 * three column titles. The change and points titles are at least 36dp wide and centred, the same
 * as the change and points cells that tennisRankingConstraints draws in each row. That keeps every
 * title centred over its column.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventTileLastUpdatedComponent
import com.sky.sport.eventsui.ui.surfaceModifier
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Heading of a tennis ranking tile: the optional last-updated line, then the player, change and
 * points column titles (hidden from accessibility, as each row describes itself).
 */
@Composable
fun EventTileTennisRankingHeader(table: Component.EventTile.TennisRankingTable) {
    // The card uses the event list's card colour, and surfaceModifier supplies its shape and
    // sizing.
    Surface(
        modifier = Modifier.surfaceModifier(),
        color = SkyTheme.skyColors.eventListScreenCardColor,
    ) {
        // The bottom padding is only 2dp, so the first ranking row sits close under the titles.
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp)) {
            // The line appears only when the table has a lastUpdated value, and its date is passed
            // as epoch milliseconds.
            table.lastUpdated?.let { EventTileLastUpdatedComponent(it.label, it.date.toEpochMilliseconds()) }
            // clearAndSetSemantics with an empty block removes the three titles from the
            // accessibility tree.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp).clearAndSetSemantics { }) {
                val style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal)
                // A weight of 1f gives the name title all the width the other two leave, which
                // pushes them to the end.
                Text(table.header.name, Modifier.weight(1f), SkyTheme.skyColors.corePrimary, style = style)
                // A minimum width of 36dp matches the change cell in each row.
                Text(table.header.change, Modifier.defaultMinSize(minWidth = 36.dp), SkyTheme.skyColors.corePrimary, textAlign = TextAlign.Center, style = style)
                // Also 36dp wide and centred, like each row's points cell.
                Text(table.header.points, Modifier.defaultMinSize(minWidth = 36.dp), SkyTheme.skyColors.corePrimary, textAlign = TextAlign.Center, style = style)
            }
        }
    }
}
