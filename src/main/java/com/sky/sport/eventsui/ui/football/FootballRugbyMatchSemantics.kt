/*
 * Semantics block for a football or rugby match that sets the accessibility description and test
 * tag from the same audio description.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.sky.sport.common.domain.model.screen.UiModels

class FootballRugbyMatchSemantics(
    private val match: UiModels.FootballRugbyMatch
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = match.audioDescription
        // Matches with equal descriptions end up with equal test tags.
        semantics.testTag = "FootballModifier-${match.audioDescription}"
    }
}
