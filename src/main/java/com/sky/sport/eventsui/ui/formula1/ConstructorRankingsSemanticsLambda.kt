/*
 * Sets a node's content description from the constructor rankings' audio description when it is
 * applied as a semantics block.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.sky.sport.common.domain.model.screen.UiModels

internal class ConstructorRankingsSemanticsLambda(val rankings: UiModels.ConstructorRankings) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // orEmpty turns a null description into an empty string, so the property is assigned on
        // every run.
        semantics.contentDescription = rankings.audioDescription.orEmpty()
    }

}
