/*
 * Wraps a constructor rankings model in a callable composable that renders
 * ConstructorRankingsRowContent for it.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

class ConstructorRankingsRowLambda(private val rankings: UiModels.ConstructorRankings) {
    @Composable
    operator fun invoke() {
        // A new row content object is built on each composition and invoked at once.
        ConstructorRankingsRowContent(rankings)()
    }
}
