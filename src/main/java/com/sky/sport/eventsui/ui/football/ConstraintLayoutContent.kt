/*
 * Renders one football league table row inside a ConstraintLayout scope, acting as the content
 * lambda that the scope invokes with a Composer and a change mask. Each run resets the scope,
 * creates nine references and three guidelines, then places a position label, a team badge, the
 * team name, six stat columns and a bottom divider. The divider is drawn unless the row is last,
 * and it is dashed only when isZoneBoundary is true. The stat columns are chained leftward from
 * the end guideline, and the team name stretches into whatever width remains. After the content is
 * emitted, a change in the scope's helper hash schedules onHelpersChanged as a side effect.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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

import kotlin.jvm.functions.Function2

/**
 * Content composable for a football table row.
 * Layout: Position | Badge | Team | Played | Won | Drawn | Lost | GD | Points
 * Line positioned at bottom: dashed for zone boundary, solid for regular dividers.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val row: UiModels.FootballTableRow,
) : @Composable Function2<androidx.compose.runtime.Composer?, Int, Unit> {
    /**
     * Runs the row body, or skips it when the composer allows; the Composer and change mask arrive
     * as p1 and p2 because the class implements Function2 directly.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        p1: androidx.compose.runtime.Composer?,
        p2: Int,
    ) {
        val composer = p1
        val `$changed` = p2
        // The mask is ANDed with 0b1011 before the comparison, and the body is skipped only when
        // that gives 0b0010 and the composer is skipping. For p2 = 2, 2 and 11 = 2, so the
        // skipping flag decides; for p2 = 1 the result is 1 and the body always runs. A null
        // composer throws here unless the first test already passed, in which case it throws when
        // the group starts.
        if (`$changed` and 0b1011 != 0b0010 || !composer!!.skipping) {
            // Trace start and end sit behind the same check, so within one run they pair up.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1908965773,
                    `$changed`,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)"
                )
            }
            // Writes the caller-owned tracker state on each run of the body, before any layout
            // work.
            this.contentTracker.value = Unit
            // The hash is captured before reset so it can be compared once the new guidelines have
            // been created.
            val originalHelpersHash = this@ConstraintLayoutContent.constraintScope.helpersHashCode
            // Clears the references and helpers from the previous run so that the createRefs and
            // guideline calls below start fresh.
            this@ConstraintLayoutContent.constraintScope.reset()
            // This group is opened here and closed after the last child, so everything emitted for
            // the row sits in one group under this key.
            composer!!.startReplaceableGroup(-1853416187)
            // Destructured into nine references; the order from component1 to component9 fixes
            // which reference each child uses.
            val it = this@ConstraintLayoutContent.constraintScope.createRefs()
            val iconTeam = it.component1()
            val teamName = it.component2()
            val played = it.component3()
            val win = it.component4()
            val draw = it.component5()
            val lost = it.component6()
            val gd = it.component7()
            val points = it.component8()
            val lineTop = it.component9()
            // The badge starts 24dp from the start, the points column starts 32dp from the end,
            // and the divider hangs from the bottom edge.
            val linkStartGuideline = constraintScope.createGuidelineFromStart(24.dp)
            val linkEndGuideline = constraintScope.createGuidelineFromEnd(32.dp)
            val linkBottomGuideline = constraintScope.createGuidelineFromBottom(0.dp) // Anchors the divider line

            with(constraintScope) {
                // Colour, 2dp top padding and medium weight are shared; the medium weight is
                // applied only to the team name and points.
                val color = SkyTheme.skyColors.corePrimary
                val paddingTop = 2f
                val fontWeight = FontWeight.Medium

                // The position text is placed by padding alone; its 16dp end padding adds space
                // after the number.
                Text(
                    text = row.position,
                    modifier = Modifier.padding(end = 16.dp, top = paddingTop.dp),
                    style = SkyTheme.typography.body4,
                    color = color,
                )
                // The badge is tied only to the 24dp start guideline; the team name measures from
                // its end.
                TeamBadgeComponent(
                    badgeUrl = row.team.badge,
                    modifier = Modifier.constrainAs(
                        iconTeam,
                        constrainBlock = {
                            start.linkTo(linkStartGuideline)
                        }),
                )
                // fillToConstraints makes the name span exactly from 8dp after the badge to 8dp
                // before the played column. With softWrap off and one line, a long name is cut
                // with an ellipsis instead of pushing the stats aside.
                Text(
                    text = row.team.name,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .constrainAs(
                            teamName,
                            constrainBlock = {
                                start.linkTo(iconTeam.end, margin = 8.dp)
                                end.linkTo(played.start, margin = 8.dp)
                                width = Dimension.fillToConstraints
                            }),
                    style = SkyTheme.typography.body4.copy(fontWeight = fontWeight),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    color = color,
                    softWrap = false,
                    maxLines = 1,
                )
                // Each stat column is at least 20dp wide and links its end to the next column's
                // start. Played, won, drawn, lost and GD therefore form a right-to-left chain
                // anchored on points, taking at least 5 × 20 = 100dp to its left.
                Text(
                    text = row.played,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .defaultMinSize(minWidth = 20.dp)
                        .constrainAs(played, constrainBlock = {
                            end.linkTo(win.start)
                        }),
                    style = SkyTheme.typography.body4,
                    textAlign = TextAlign.Center,
                    color = color,
                )
                Text(
                    text = row.won,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .defaultMinSize(minWidth = 20.dp)
                        .constrainAs(win, constrainBlock = {
                            end.linkTo(draw.start)
                        }),
                    style = SkyTheme.typography.body4,
                    textAlign = TextAlign.Center,
                    color = color,
                )
                Text(
                    text = row.drawn,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .defaultMinSize(minWidth = 20.dp)
                        .constrainAs(draw, constrainBlock = {
                            end.linkTo(lost.start)
                        }),
                    style = SkyTheme.typography.body4,
                    textAlign = TextAlign.Center,
                    color = color,
                )
                Text(
                    text = row.lost,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .defaultMinSize(minWidth = 20.dp)
                        .constrainAs(lost, constrainBlock = {
                            end.linkTo(gd.start)
                        }),
                    style = SkyTheme.typography.body4,
                    textAlign = TextAlign.Center,
                    color = color,
                )
                Text(
                    text = row.goalDifference,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .defaultMinSize(minWidth = 20.dp)
                        .constrainAs(gd, constrainBlock = {
                            end.linkTo(points.start)
                        }),
                    style = SkyTheme.typography.body4,
                    textAlign = TextAlign.Center,
                    color = color,
                )
                // Points starts on the 32dp end guideline, so at its 20dp minimum width it ends
                // 12dp before the edge; every other stat column is chained from it.
                Text(
                    text = row.points,
                    modifier = Modifier
                        .padding(top = paddingTop.dp)
                        .defaultMinSize(minWidth = 20.dp)
                        .constrainAs(points, constrainBlock = {
                            start.linkTo(linkEndGuideline, margin = 0.dp)
                        }),
                    style = SkyTheme.typography.body4.copy(fontWeight = fontWeight),
                    textAlign = TextAlign.Center,
                    color = color,
                )

                // The last row draws no divider.
                if (!row.isLastComponent) {
                    val dashedColor = SkyTheme.skyColors.dashedDivider
                    val solidColor = SkyTheme.skyColors.divider1
                    val lineMod = Modifier
                        .constrainAs(lineTop, constrainBlock = {
                            top.linkTo(linkBottomGuideline, margin = 0.dp)
                        })
                        .padding( top = 9.dp)
                        .fillMaxWidth()

                    // isZoneBoundary is nullable, so both false and null fall through to the solid
                    // divider.
                    if (row.isZoneBoundary == true) {
                        HorizontalDashedDividerComponent(
                            1.dp,
                            modifier = lineMod,
                            color = dashedColor,
                        )
                    } else {
                        HorizontalDivider(
                            modifier = lineMod,
                            thickness = 1.dp,
                            color = solidColor
                        )
                    }
                }
            }
            // composer is known to be non-null here because it was dereferenced when the group
            // started.
            composer.endReplaceableGroup()
            // A hash that differs from the one taken before reset means the helpers changed;
            // SideEffect runs onHelpersChanged only after this composition is applied.
            if ((this@ConstraintLayoutContent.constraintScope.helpersHashCode != originalHelpersHash)) {
                SideEffect(onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reaching this branch means composer!!.skipping was evaluated, so composer is
            // non-null; the whole group is skipped and its earlier content is kept.
            composer.skipToGroupEnd()
        }
    }
}
