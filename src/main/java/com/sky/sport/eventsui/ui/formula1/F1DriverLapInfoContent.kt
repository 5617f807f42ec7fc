/*
 * Captures a driver, a background colour, gradient colours, a text colour, an accent colour and a
 * modifier, and on a call with no arguments hands all six to F1DriverLapInfo in constructor order.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.collections.immutable.ImmutableList

private class F1DriverLapInfoContent(
    private val driver: Component.EventTile.Driver,
    private val backgroundColor: Color,
    private val gradientColors: ImmutableList<Color>,
    private val textColor: Color,
    private val accentColor: Color,
    private val modifier: Modifier,
) {
    /**
     * The modifier is forwarded unchanged, so the creator must set any size or padding.
     */
    @Composable
    operator fun invoke() {
        F1DriverLapInfo(
            driver,
            backgroundColor,
            gradientColors,
            textColor,
            accentColor,
            modifier,
        )
    }
}
