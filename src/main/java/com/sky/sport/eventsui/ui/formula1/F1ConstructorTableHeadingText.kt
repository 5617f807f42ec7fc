package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Column titles of the constructor rankings tile: the team title takes the free width, the points
 * title sits at the end, in the style of the driver rankings headings.
 */
@Composable
internal fun RowScope.F1ConstructorTableHeadingText(team: String, points: String) {
    Text(
        text = team,
        modifier = Modifier.weight(1f),
        color = SkyTheme.skyColors.corePrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal),
    )
    Text(
        text = points,
        modifier = Modifier.defaultMinSize(minWidth = 20.dp),
        color = SkyTheme.skyColors.corePrimary,
        textAlign = TextAlign.Center,
        style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal),
    )
}
