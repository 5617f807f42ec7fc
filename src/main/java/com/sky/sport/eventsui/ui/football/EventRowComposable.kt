/*
 * Draws one football table row as a full-width Row: fixed top and side padding, a bottom padding
 * chosen by the caller, and a ConstraintLayout filled by EventRowConstraints. The Row merges its
 * descendants' semantics and sets the row's description. The inner layout uses
 * clearAndSetSemantics, so its children's own semantics are replaced.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sky.sport.common.domain.model.screen.UiModels

@Composable
fun EventRowComposable(
    bottomPadding: Dp,
    tableRow: UiModels.FootballTableRow,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, start = 16.dp, end = 16.dp, bottom = bottomPadding)
            .semantics(mergeDescendants = true, remember(tableRow) { SportsTableRowSemantics(tableRow) })
            .testTag("SportsTableRow"),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        ConstraintLayout(modifier = Modifier.fillMaxWidth().clearAndSetSemantics(SemanticsClearLambda.clearSemanticsSecond)) {

            EventRowConstraints(tableRow)

        }
    }
}
