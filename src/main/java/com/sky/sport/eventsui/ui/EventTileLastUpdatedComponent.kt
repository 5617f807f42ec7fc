/*
 * Shows an event tile's "last updated" row, with a label followed by the formatted update time on
 * the same line. An injected TimeProvider formats the epoch-millisecond timestamp, the AM/PM
 * marker is lowercased for display, and the whole row is exposed to accessibility as one combined
 * description. The preview takes sample LastUpdated data from a parameter provider.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.eventsui.previewproviders.EventTileLastUpdatedParameterProvider
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import org.koin.compose.koinInject

@CombinedPreviews
@Composable
fun EventTileLastUpdatedPreview(
    @PreviewParameter(EventTileLastUpdatedParameterProvider::class)
    lastUpdated: Component.EventTile.LastUpdated,
) {
    SkyGlobal {
        // The sample's date is converted to epoch milliseconds because the component takes a Long
        // timestamp rather than the date object.
        EventTileLastUpdatedComponent(
            lastUpdatedLabel = lastUpdated.label,
            timestamp = lastUpdated.date.toEpochMilliseconds(),
        )
    }
}

@Composable
fun EventTileLastUpdatedComponent(
    lastUpdatedLabel: String,
    timestamp: Long,
    modifier: Modifier = Modifier,
    provider: TimeProvider = koinInject(),
) {
    // The pattern asks for day, full month name and 12-hour time with a dot separator. If the
    // provider returns "05 March, 3.07PM", the displayed text becomes "05 March, 3.07pm".
    val lastUpdatedDate =
        provider.formatterTimeZone("dd MMMM, h.mma", timestamp)

    val formattedTime = lastUpdatedDate
        .replace("AM", "am")
        .replace("PM", "pm")

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // Label and date are read out together as a single description
                contentDescription = "$lastUpdatedLabel $lastUpdatedDate"
            },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = lastUpdatedLabel,
            color = SkyTheme.skyColors.coreTertiary,
            fontSize = 14.sp,
            style = SkyTheme.typography.subtitle1.copy(
                fontWeight = FontWeight.Normal,
            ),
        )

        // Only the time is limited to one line and cut with an ellipsis when it does not fit. The
        // label has no such limit and may wrap.
        Text(
            text = formattedTime,
            color = SkyTheme.skyColors.coreTertiary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SkyTheme.typography.subtitle1.copy(
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}
