/*
 * Renders a single constructor rankings row by building ConstructorRankingsRowContent from the
 * held model and invoking it.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

class F1ConstructorRowPreviewLambda(private val rankings: UiModels.ConstructorRankings) {
    @Composable
    operator fun invoke() {
        ConstructorRankingsRowContent(rankings)()
    }
}
