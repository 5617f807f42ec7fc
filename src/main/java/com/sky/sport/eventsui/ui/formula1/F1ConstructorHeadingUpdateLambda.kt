package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

// Re-runs the constructor heading with its captured arguments on recomposition.
internal class F1ConstructorHeadingUpdateLambda(
    val rankings: Component.EventTile.F1ConstructorRankings,
    val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Renders from the captured rankings, so different data needs a new instance.
        F1ConstructorHeadingLambda(rankings)()
    }

}
