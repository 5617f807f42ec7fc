/*
 * Holds an F1 driver rankings tile and, when composed, shows
 * EventTileF1DriverHeadingsLastModifiedPreview for it as a no-argument composable.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class HeadingsLastModifiedPreviewLambda(
    private val rankings: Component.EventTile.F1DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EventTileF1DriverHeadingsLastModifiedPreview(rankings)
    }
}
