/*
 * Draws the two ends of a constructor rankings row: the position, badge and name at the start, and
 * the points at the end. The caller places each part through its modifier. Both use the primary
 * colour and the body4 style, and both of the name and the points are set in medium weight.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Start of a constructor rankings row: the position, the team badge and the team name.
 */
@Composable
internal fun ConstructorTeamName(rankings: UiModels.ConstructorRankings, modifier: Modifier = Modifier) {
    // Centring on the vertical axis keeps the two texts level with the badge when the badge is
    // taller than a line of text.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The 16dp end padding sets the gap between the position and the badge.
        Text(
            text = rankings.position,
            modifier = Modifier.padding(end = 16.dp),
            color = SkyTheme.skyColors.corePrimary,
            style = SkyTheme.typography.body4.copy(),
        )
        F1TeamBadgeLambda(rankings.team.logo)
        // The name is limited to one line and ends with an ellipsis, so a long name never adds a
        // second line to the row.
        Text(
            text = rankings.team.name,
            color = SkyTheme.skyColors.corePrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * End of a constructor rankings row: the team's points.
 */
@Composable
internal fun ConstructorPoints(rankings: UiModels.ConstructorRankings, modifier: Modifier = Modifier) {
    // The text is end-aligned, so the points stay flush with the row's end within whatever width
    // the caller's modifier gives.
    Text(
        text = rankings.points,
        modifier = modifier,
        color = SkyTheme.skyColors.corePrimary,
        textAlign = TextAlign.End,
        style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
    )
}
