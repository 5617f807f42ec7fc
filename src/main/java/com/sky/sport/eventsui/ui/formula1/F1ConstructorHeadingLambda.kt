/*
 * Draws the heading of the constructor rankings tile: an optional last-updated line above a row
 * holding the team and points column titles. All of this content comes from the rankings passed to
 * the constructor.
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

internal class F1ConstructorHeadingLambda(val rankings: Component.EventTile.F1ConstructorRankings) {
    @Composable
    operator fun invoke() {
        // Bottom padding is 2dp rather than 16dp, so the heading sits close to the content below
        // it, while its own children stay 16dp apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 2.dp
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The last-updated line is skipped entirely when lastUpdated is null, and its date is
            // passed in as epoch milliseconds.
            rankings.lastUpdated?.let { dateTime ->
                EventTileLastUpdatedComponent(
                    dateTime.label,
                    dateTime.date.toEpochMilliseconds(),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header supplies both column titles from the same rankings object.
                F1ConstructorTableHeadingText(rankings.header.team, rankings.header.points)
            }
        }
    }
}
