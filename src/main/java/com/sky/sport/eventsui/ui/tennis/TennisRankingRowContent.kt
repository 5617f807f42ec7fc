/*
 * Draws one tennis ranking table row as a full-width ConstraintLayout whose contents come from
 * tennisRankingConstraints. The whole row is exposed to accessibility as a single node that
 * carries the row's audio description.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.sky.sport.common.domain.model.screen.UiModels

@Composable
internal fun TennisRankingRowContent(row: UiModels.TennisTableRow) {
    Row(horizontalArrangement = Arrangement.Start) {
        // The content lambda delegates to tennisRankingConstraints(row), so everything inside the
        // row is composed within this ConstraintLayout.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, end = 16.dp, bottom = 18.dp)
                .clearAndSetSemantics {
                    // Clearing child semantics means screen readers announce only this
                    // description, not each piece of text inside the row.
                    contentDescription = row.audioDescription
                    // The test tag is set in the same semantics block, giving UI tests one handle
                    // on the whole row.
                    testTag = "SportsRankingRow"
                },
            content = {
                tennisRankingConstraints(row)
            },
        )
    }
}
