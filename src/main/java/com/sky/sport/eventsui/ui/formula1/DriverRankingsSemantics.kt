/*
 * Semantics block that sets the accessibility content description from the driver rankings' audio
 * description.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.sky.sport.common.domain.model.screen.UiModels

internal class DriverRankingsSemantics(val rankings: UiModels.DriverRankings) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(properties: SemanticsPropertyReceiver) {
        // A null audio description becomes an empty description instead of leaving the property
        // unset.
        properties.contentDescription = rankings.audioDescription ?: ""
    }
}
