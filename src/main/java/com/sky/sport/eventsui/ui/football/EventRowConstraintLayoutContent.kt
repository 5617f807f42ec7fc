/*
 * Draws one row of a football league table inside a ConstraintLayout scope: the position, the team
 * badge and name, six stat columns, and a divider unless the row is the last one. It acts as a
 * composable function object. Each call writes contentTracker, resets the scope and declares every
 * reference and guideline again before it emits children, so the constraints are rebuilt on every
 * recomposition. The stat columns form a chain that runs right to left from an end guideline, and
 * the name takes whatever width is left between the badge and the first stat column.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.commonui.ui.HorizontalDashedDividerComponent
import com.sky.sport.commonui.ui.TeamBadgeComponent
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.coroutines.channels.Channel

class EventRowConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val startState: MutableState<Any?>,
    val endState: MutableState<Any?>,
    val channel: Channel<Any?>,
    val eventTableFootballRow: UiModels.FootballTableRow
) : @Composable () -> Unit
{
    @Composable
    override fun invoke() {
        // Marks the content as recomposed so the measure policy measures again
        contentTracker.value = Unit
        // Clears the constraints and reference ids recorded by the previous call, so the refs
        // created below start afresh and don't pile up on stale ones.
        scope.reset()
        // The primary colour is read once and shared by every text in the row.
        val color = SkyTheme.skyColors.corePrimary
        with(scope) {
            // Nine refs are created. The divider ref is only constrained when the row isn't the
            // last one.
            val createRefs = createRefs()
            val badgeRef = createRefs.component1()
            val nameRef = createRefs.component2()
            val playedRef = createRefs.component3()
            val wonRef = createRefs.component4()
            val drawnRef = createRefs.component5()
            val lostRef = createRefs.component6()
            val goalDifferenceRef = createRefs.component7()
            val pointsRef = createRefs.component8()
            val dividerRef = createRefs.component9()
            // The start guideline is inset 24dp, the end guideline 32dp, and the bottom guideline
            // at 0dp sits on the parent's bottom edge.
            val createGuidelineFromStart = createGuidelineFromStart(24.dp)
            val createGuidelineFromEnd = createGuidelineFromEnd(32.dp)
            val createGuidelineFromBottom = createGuidelineFromBottom(0.dp)
            val position = eventTableFootballRow.position
            Text(
                text = position,
                modifier = Modifier.padding(top = 2.dp, end = 16.dp),
                color = color,
                style = SkyTheme.typography.body4.copy()
            )
            val badge = eventTableFootballRow.team.badge
            TeamBadgeComponent(
                badge,
                Modifier.constrainAs(badgeRef) {
                    // Only the horizontal side of the badge is constrained, so the badge begins at
                    // the 24dp start guideline.
                    start.linkTo(createGuidelineFromStart)
                }
            )
            val name = eventTableFootballRow.team.name
            val constrainAs = Modifier
                .padding(top = 2.dp)
                .constrainAs(nameRef) {
                    start.linkTo(badgeRef.end)
                    end.linkTo(playedRef.start)
                    // The width equals the gap between the badge's end and the played column's
                    // start. With a single line, no soft wrap and an ellipsis, a long name is cut
                    // short and doesn't push the stat columns aside.
                    width = Dimension.fillToConstraints
                }
            Text(
                text = name,
                modifier = constrainAs,
                color = color,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium)
            )
            val played = eventTableFootballRow.played
            val constrainAs2 = Modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 20.dp)
                .constrainAs(playedRef) {
                    // Each stat column links its end to the start of the column to its right, so
                    // the order is played, won, drawn, lost, goal difference, points.
                    end.linkTo(wonRef.start)
                }
            Text(
                text = played,
                modifier = constrainAs2,
                color = color,
                textAlign = TextAlign.Center,
                style = SkyTheme.typography.body4.copy()
            )
            val won = eventTableFootballRow.won
            val constrainAs3 = Modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 20.dp)
                .constrainAs(wonRef) {
                    end.linkTo(drawnRef.start)
                }
            Text(
                text = won,
                modifier = constrainAs3,
                color = color,
                textAlign = TextAlign.Center,
                style = SkyTheme.typography.body4.copy()
            )
            val drawn = eventTableFootballRow.drawn
            val constrainAs4 = Modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 20.dp)
                .constrainAs(drawnRef) {
                    end.linkTo(lostRef.start)
                }
            Text(
                text = drawn,
                modifier = constrainAs4,
                color = color,
                textAlign = TextAlign.Center,
                style = SkyTheme.typography.body4.copy()
            )
            val lost = eventTableFootballRow.lost
            val constrainAs5 = Modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 20.dp)
                .constrainAs(lostRef) {
                    end.linkTo(goalDifferenceRef.start)
                }
            Text(
                text = lost,
                modifier = constrainAs5,
                color = color,
                textAlign = TextAlign.Center,
                style = SkyTheme.typography.body4.copy()
            )
            val goalDifference = eventTableFootballRow.goalDifference
            val constrainAs6 = Modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 20.dp)
                .constrainAs(goalDifferenceRef) {
                    end.linkTo(pointsRef.start)
                }
            Text(
                text = goalDifference,
                modifier = constrainAs6,
                color = color,
                textAlign = TextAlign.Center,
                style = SkyTheme.typography.body4.copy()
            )
            val points = eventTableFootballRow.points
            val constrainAs7 = Modifier
                .padding(top = 2.dp)
                .defaultMinSize(minWidth = 20.dp)
                .constrainAs(pointsRef) {
                    // Points is the anchor of the chain. Every other stat column is placed
                    // relative to this one.
                    end.linkTo(createGuidelineFromEnd)
                }
            Text(
                text = points,
                modifier = constrainAs7,
                color = color,
                textAlign = TextAlign.Center,
                style = SkyTheme.typography.body4.copy(fontWeight = FontWeight.Medium)
            )
            // The last row draws no divider.
            if (!eventTableFootballRow.isLastComponent) {
                // The divider is pinned to the bottom guideline. The 9dp top padding adds space
                // above the line, and the divider spans the full width.
                val padding = Modifier
                    .constrainAs(dividerRef) {
                        bottom.linkTo(createGuidelineFromBottom)
                    }
                    .padding(top = 9.dp)
                    .fillMaxWidth()
                // Zone boundaries get a dashed divider, all other rows a solid one
                eventTableFootballRow.isZoneBoundary?.takeIf { it }?.let {
                    // isZoneBoundary is nullable, and takeIf passes only true, so both null and
                    // false fall through to the solid divider.
                    HorizontalDashedDividerComponent(1f, padding, SkyTheme.skyColors.dashedDivider)
                } ?: HorizontalDivider(padding, 1.dp, SkyTheme.skyColors.divider1)
            }
        }
    }
}
