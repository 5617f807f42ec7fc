/*
 * Binds a driver rankings model to EventF1DriverRowComponent and yields a composable with no
 * parameters, for any slot that expects one.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.UiModels

@Suppress("ktlint:standard:filename", "PackageName")
class DriverRowComponentLambda(
    private val rankings: UiModels.DriverRankings,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EventF1DriverRowComponent(rankings)
    }
}
