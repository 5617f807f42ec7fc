/*
 * Draws one Formula 1 driver ranking row: a padded, full-width Row holding a ConstraintLayout that
 * places a flag at the start and a rounded Card immediately after it, both centred vertically. The
 * row merges its descendants into one accessibility node using properties built from the rankings.
 * The inner layout clears its children's semantics, so the flag and card add nothing to that node
 * beyond what the clear lambda sets.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sky.sport.common.domain.model.screen.UiModels

@Composable
fun EventF1DriverRowContent(rankings: UiModels.DriverRankings) {
    // The semantics block is rebuilt only when another rankings instance arrives
    val rowSemantics = remember(rankings) { ConstraintLayoutSemanticsBlock(rankings) }
    // UI tests locate the row by the "formula1DriverView" tag.
    val modifier: Modifier = Modifier.testTag("formula1DriverView")
        .fillMaxWidth()
        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp)
        .semantics(mergeDescendants = true, properties = rowSemantics)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().padding(end = 16.dp)
                .clearAndSetSemantics(ClearSemanticsLambda.CLEAR_SEMANTICS)
        ) {
            // The flag ref must be constrained before details can use it, because details is
            // linked to the flag's end.
            val (flag, details) = createRefs()
            FlagView(
                code = rankings.imageUrl,
                height = 15,
                modifier = Modifier.constrainAs(flag) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            )
            Card(
                modifier = Modifier.constrainAs(details) {
                    // There is no margin here, so the card starts flush against the flag.
                    start.linkTo(flag.end)
                    centerVerticallyTo(parent)
                },
                shape = RoundedCornerShape(4.dp)
            ) {
            }
        }
    }
}
