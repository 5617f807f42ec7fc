/*
 * Wraps a driver rankings model in a parameterless composable that draws it with
 * EventF1DriverRowComponent.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

class DriverRankings2PreviewContent(
    private val rankings: UiModels.DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EventF1DriverRowComponent(rankings)
    }
}
