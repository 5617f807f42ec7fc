/*
 * Binds a driver rankings model to EventF1DriverRowComponent, so the row can be passed as a
 * no-argument composable.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

class DriverRankingsPreviewContent(
    private val rankings: UiModels.DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EventF1DriverRowComponent(rankings)
    }
}
