/*
 * Lays out one tennis ranking row inside a ConstraintLayout. Two guidelines sit 16dp in from each
 * edge, the same as the heading card's side padding. The position, flag and name are anchored from
 * the start guideline, and the points from the end guideline. The change cell is placed relative
 * to the points and to the name, so its place depends on both.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.eventsui.ui.DrawCountryFlag
import com.sky.sport.eventsui.ui.EventPositionComponent
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * The children of a tennis ranking row, laid out under the heading's columns: position, flag and
 * player name from the start; position change and points (36dp columns) at the end.
 */
@Composable
internal fun ConstraintLayoutScope.tennisRankingConstraints(row: UiModels.TennisTableRow) {
    val color = SkyTheme.skyColors.corePrimary
    // Five references are created, one for each child constrained below.
    val (position, flag, name, change, points) = createRefs()
    // These 16dp guidelines line up with the 16dp start and end padding of
    // EventTileTennisRankingHeader.
    val startLine = createGuidelineFromStart(16.dp)
    val endLine = createGuidelineFromEnd(16.dp)
    Text(
        text = row.position,
        modifier = Modifier.constrainAs(position, ConstrainStartToAnchor(startLine)),
        color = color,
        style = SkyTheme.typography.body4,
    )
    DrawCountryFlag(row.player.flag, Modifier.constrainAs(flag, ConstrainStartToAnchorWithMargin36(startLine)))
    // The name is kept to one line and ends with an ellipsis.
    Text(
        text = row.player.name,
        modifier = Modifier.constrainAs(name, ConstrainStartToReferenceEnd(flag)),
        color = color,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
    )
    // The box's end is linked to the start of the points cell, so the change column always sits
    // just before the points. Its top and bottom are linked to the name's, which centres it
    // vertically on the name line.
    Box(
        modifier = Modifier.defaultMinSize(minWidth = 36.dp).constrainAs(change) {
            end.linkTo(points.start)
            top.linkTo(name.top)
            bottom.linkTo(name.bottom)
        },
        contentAlignment = Alignment.Center,
    ) {
        // The box centres its content, so the change indicator sits in the middle of the 36dp
        // column, under the centred heading title.
        EventPositionComponent(row.positionChange, color)
    }
    // At least 36dp wide with centred text, matching the points title in the heading.
    Text(
        text = row.points,
        modifier = Modifier.defaultMinSize(minWidth = 36.dp).constrainAs(points, EndAnchorConstraint(endLine)),
        color = color,
        textAlign = TextAlign.Center,
        style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium),
    )
}
