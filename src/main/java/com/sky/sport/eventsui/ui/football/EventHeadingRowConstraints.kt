/*
 * Builds the header row of a football league table inside a ConstraintLayout scope: invoking the
 * object writes the tracker state, clears the scope, then places seven Text labels taken from
 * table.header. The team label is pinned to a start guideline. The six stat labels form a chain
 * built from the right, with each one's end linked to the next one's start and the last one linked
 * to an end guideline. All labels share the theme's primary colour and the subtitle1 style at
 * normal weight.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyTheme

internal class EventHeadingRowConstraints(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val table: Component.EventTile.FootballTable
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared tracker before any layout work, marking that this content has run.
        contentTracker.value = Unit
        // Clears references and helpers left from an earlier run, so the refs and guidelines below
        // are created fresh on each recomposition.
        scope.reset()
        val textColor = SkyTheme.skyColors.corePrimary
        // Seven references, one per label, bound by position: for example, the ref called drawn
        // carries the won header and onSelectTab carries points.
        val (inset, width, drawn, lost, goals, points, onSelectTab) = (scope.createRefs())
        val startGuideline = scope.createGuidelineFromStart(24.dp)
        val endGuideline = scope.createGuidelineFromEnd(16.dp)
        // Used as a minimum width, not a maximum: a one-character header such as P still gets a
        // 20dp box with its text centred, so the six columns take at least 120dp plus the 16dp end
        // inset.
        val maxWidth = 20f
        with(scope) {
            Text(
                text = table.header.team,
                modifier = Modifier
                    .constrainAs(inset) { start.linkTo(startGuideline) },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                )
            )
            Text(
                text = table.header.played,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidth.dp)
                    .constrainAs(width) {
                        // Only end edges are linked, so horizontal positions resolve from right to
                        // left; no vertical constraints are set.
                        end.linkTo(drawn.start)
                    },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
            )
            Text(
                text = table.header.won,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidth.dp)
                    .constrainAs(drawn) {
                        end.linkTo(lost.start)
                    },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
            )
            Text(
                text = table.header.drawn,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidth.dp)
                    .constrainAs(lost) {
                        end.linkTo(goals.start)
                    },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
            )
            Text(
                text = table.header.lost,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidth.dp)
                    .constrainAs(goals) {
                        end.linkTo(points.start)
                    },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
            )
            Text(
                text = table.header.goalDifference,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidth.dp)
                    .constrainAs(points) {
                        end.linkTo(onSelectTab.start)
                    },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
            )
            Text(
                text = table.header.points,
                modifier = Modifier
                    .defaultMinSize(minWidth = maxWidth.dp)
                    .constrainAs(onSelectTab) {
                        // This column anchors the whole chain, so moving endGuideline shifts all
                        // six stat labels together.
                        end.linkTo(endGuideline)
                    },
                color = textColor,
                style = SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
