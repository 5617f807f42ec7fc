/*
 * Draws the header row of a football table (team, played, won, drawn, lost, goal difference and
 * points labels) inside a ConstraintLayout scope. On each composition it writes `contentTracker`,
 * which `ConstraintLayoutMeasurePolicy` reads while measuring, so new content is followed by a
 * fresh measure pass. The team label is pinned to a start guideline, and the six numeric labels
 * are stacked leftwards from an end guideline. After the composition commits, a side effect copies
 * `end` into `start` and signals `channel` when the two differ.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.coroutines.channels.Channel

/**
 * `contentTracker` is shared with the measure policy. `start` and `end` are compared after every
 * composition, and `channel` receives a `Unit` each time they differ.
 */
internal class ConstraintLayoutContentLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Unit>,
    private val table: Component.EventTile.FootballTable
) : @Composable () -> Unit {
    @Suppress("ktlint:standard:function-naming")
    @Composable
    override fun invoke() {
        // The write invalidates any measure pass that read `contentTracker`, so each recomposition
        // of this content leads to a remeasure.
        contentTracker.value = Unit
        // Only an `Unknown` source is upgraded to `Content`; any other value already set is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // This clears what the previous composition registered on the scope, so the refs and
        // guidelines below are rebuilt rather than added again on each recomposition.
        scope.reset()
        val textColor = SkyTheme.skyColors.corePrimary
        // Seven references are destructured in order, and each name is handed to exactly one
        // label's `constrainAs` below.
        val (teamText, playedText, wonText, drawnText, lostText, pointsDiffText, pointsText) = scope.createRefs()
        // The team label hangs off the start guideline, 24dp from the left edge. The points label
        // hangs off the end guideline, 16dp from the right edge.
        val startGuideline = scope.createGuidelineFromStart(24.dp)
        val endGuideline = scope.createGuidelineFromEnd(16.dp)
        Text(
            table.header.team,
            modifier =
                with(scope) {
                    // Only a start link is given, so the team label sits at the start guideline
                    // and is not tied to the numeric columns.
                    Modifier.constrainAs(teamText) {
                        start.linkTo(startGuideline)
                    }
                },
            color = textColor,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        Text(
            table.header.played,
            modifier =
                with(scope) {
                    // Each numeric label's end links to the next label's start, so the stack is
                    // placed right to left from the end guideline. Take a width w where every
                    // label stays at its 20dp minimum: points spans w-36..w-16, goal difference
                    // w-56..w-36, lost w-76..w-56, drawn w-96..w-76, won w-124..w-104 and played
                    // w-164..w-144. Labels wider than 20dp push everything to their left further
                    // left.
                    Modifier.defaultMinSize(minWidth = 20.dp).constrainAs(playedText) {
                        // A 20dp margin separates played from won.
                        end.linkTo(wonText.start, 20.dp)
                    }
                },
            color = textColor,
            textAlign = TextAlign.Center,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        Text(
            table.header.won,
            modifier =
                with(scope) {
                    Modifier.defaultMinSize(minWidth = 20.dp).constrainAs(wonText) {
                        // An 8dp margin separates won from drawn.
                        end.linkTo(drawnText.start, 8.dp)
                    }
                },
            color = textColor,
            textAlign = TextAlign.Center,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        Text(
            table.header.drawn,
            modifier =
                with(scope) {
                    Modifier.defaultMinSize(minWidth = 20.dp).constrainAs(drawnText) {
                        // From drawn rightwards there is no margin, so drawn, lost, goal
                        // difference and points sit edge to edge.
                        end.linkTo(lostText.start)
                    }
                },
            color = textColor,
            textAlign = TextAlign.Center,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        Text(
            table.header.lost,
            modifier =
                with(scope) {
                    Modifier.defaultMinSize(minWidth = 20.dp).constrainAs(lostText) {
                        end.linkTo(pointsDiffText.start)
                    }
                },
            color = textColor,
            textAlign = TextAlign.Center,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        Text(
            table.header.goalDifference,
            modifier =
                with(scope) {
                    Modifier.defaultMinSize(minWidth = 20.dp).constrainAs(pointsDiffText) {
                        end.linkTo(pointsText.start)
                    }
                },
            color = textColor,
            textAlign = TextAlign.Center,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        Text(
            table.header.points,
            modifier =
                with(scope) {
                    Modifier.defaultMinSize(minWidth = 20.dp).constrainAs(pointsText) {
                        // This is the only numeric label tied to a fixed position, and every
                        // column to its left is placed relative to it.
                        end.linkTo(endGuideline)
                    }
                },
            color = textColor,
            textAlign = TextAlign.Center,
            style =
                SkyTheme.typography.subtitle1.copy(
                    fontWeight = FontWeight.Normal,
                ),
        )
        // The side effect runs after the composition is applied. Copying `end` into `start` before
        // sending means repeated compositions with the same `end` produce no further signal.
        // `trySend` does not suspend.
        SideEffect {
            if (start.value != end.value) {
                start.value = end.value
                channel.trySend(Unit)
            }
        }
    }
}
