/*
 * Draws the heading of an F1 driver rankings tile: an optional last-updated line above a
 * full-width row of column labels for name, team and points. Both sit in a column padded 16.dp on
 * three sides and 2.dp at the bottom, with 16.dp between children.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventTileLastUpdatedComponent

internal class EventF1DriverHeadingLambda(
    val rankings: Component.EventTile.F1DriverRankings
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 2.dp
                    ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // When lastUpdated is null this is skipped, so the column holds only the label row and
            // no 16.dp gap appears above it.
            rankings.lastUpdated?.let {
                // The date is passed as epoch milliseconds.
                EventTileLastUpdatedComponent(
                    it.label,
                    it.date.toEpochMilliseconds()
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header values are passed in name, team, points order, and swapping them
                // would mislabel the columns.
                F1DriverTableHeadingText(
                    rankings.header.name,
                    rankings.header.team,
                    rankings.header.points
                )
            }
        }
    }
}
