/*
 * Lays out a full-width column with up to three parts, 16 dp apart: the tile's title, its
 * last-updated label and the table header row. The title and last-updated parts appear only when
 * the component supplies them, so a tile without either still shows the header. The header cells
 * come from EventHeadingRowInlineLayout, placed inside a ConstraintLayout so they are positioned
 * by constraints rather than by the surrounding Row.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventTileLastUpdatedComponent
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * The static row of information above the events table.
 */
@Composable
fun EventHeadingRowContent(component: Component.EventTile.FootballTable) {
    // spacedBy puts 16 dp only between children that are actually emitted, so a missing title or
    // timestamp leaves no empty gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        component.title?.let { title ->
            Text(
                modifier = Modifier,
                text = title,
                color = SkyTheme.skyColors.corePrimary,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
            )
        }

        // The label is passed through as is, while the date is converted to epoch milliseconds
        // before it is handed over.
        component.lastUpdated?.let {
            EventTileLastUpdatedComponent(
                it.label,
                it.date.toEpochMilliseconds(),
            )
        }

        Row(
            modifier = Modifier
                .testTag("EventTableHeader")
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .clearAndSetSemantics {},
            ) {
                EventHeadingRowInlineLayout(component)
            }
        }
    }
}
