/*
 * Holds an F1 constructor rankings tile and, when invoked from composition, passes it to
 * EventTileF1ConstructorRankingsHeaderPreview.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class F1ConstructorRankingsHeaderPreviewLambda(private val rankings: Component.EventTile.F1ConstructorRankings) {
    @Composable
    operator fun invoke() {
        EventTileF1ConstructorRankingsHeaderPreview(rankings)
    }
}
