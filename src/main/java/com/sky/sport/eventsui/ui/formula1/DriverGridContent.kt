/*
 * Holds a driver list and three colours so that a later call with no arguments renders
 * F1EventDriverGrid with them, in constructor order.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.collections.immutable.ImmutableList

private class DriverGridContent(
    private val drivers: List<Component.EventTile.Driver>,
    private val gradientColors: ImmutableList<Color>,
    private val labelColor: Color,
    private val accentColor: Color,
) {
    /**
     * The captured values are fixed at construction, so showing different drivers or colours needs
     * a new instance.
     */
    @Composable
    operator fun invoke() {
        F1EventDriverGrid(
            drivers,
            gradientColors,
            labelColor,
            accentColor,
        )
    }
}
