/*
 * Captures a driver rankings model so that EventTileF1DriverRankingsPreview can be passed along as
 * a parameterless composable block.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

class DriverRankingsPreviewLambda(
    private val rankings: UiModels.DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EventTileF1DriverRankingsPreview(rankings)
    }
}
