/*
 * Semantics block that sets the accessibility content description to the row's audio description.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.UiModels

//Lambda for semantics
class SportsTableRowSemantics(private val tableRow: UiModels.FootballTableRow) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The text comes from the row captured at construction, so a new row needs a new instance.
        receiver.contentDescription = tableRow.audioDescription
    }
}
