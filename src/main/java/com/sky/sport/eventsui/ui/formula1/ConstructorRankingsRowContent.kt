package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sky.sport.common.domain.model.screen.UiModels

/**
 * Formula 1 Constructor Team Rankings Row
 * This component consists of a single row used with the Formula 1 Constructor Team Rankings tile.
 */
class ConstructorRankingsRowContent(private val rankings: UiModels.ConstructorRankings) {
    @Composable
    operator fun invoke() {
        // Merging descendants gives accessibility services one description for the whole row,
        // the rankings' audio description.
        Row(
            modifier = Modifier
                .testTag("formula1ConstructorView")
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp)
                .semantics(mergeDescendants = true, properties = ConstructorRankingsSemanticsLambda(rankings)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Children are hidden from accessibility; the row describes the whole standing
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .clearAndSetSemantics { },
            ) {
                // The team name is anchored only to the parent start. The points are placed
                // relative to the team's end edge.
                val (team, points) = createRefs()
                ConstructorTeamName(rankings, modifier = Modifier.constrainAs(team) { start.linkTo(parent.start) })

                ConstructorPoints(
                    rankings,
                    modifier = Modifier.constrainAs(points) {
                        // Both start and end are linked, so the points are centred between the
                        // team end plus 8dp and the parent end. Their start therefore always sits
                        // past the name.
                        start.linkTo(team.end, margin = 8.dp)
                        end.linkTo(parent.end)
                    },
                )
            }
        }
    }
}
