/*
 * Holds an F1 constructor rankings tile and, when invoked from composition, renders it through
 * F1ConstructorHeadingLambda.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class F1ConstructorHeadingPreviewLambda(private val rankings: Component.EventTile.F1ConstructorRankings) {
    @Composable
    operator fun invoke() {
        F1ConstructorHeadingLambda(rankings)()
    }
}
