/*
 * Callable holder for driver rankings that, when invoked from a composable, renders
 * EventF1DriverHeadingComponent with those rankings.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable

import com.sky.sport.common.domain.model.screen.Component

internal class EventF1DriverHeadingRecomposer(
    val rankings: Component.EventTile.F1DriverRankings,
    val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        EventF1DriverHeadingComponent(rankings)
    }
}
