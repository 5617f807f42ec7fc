/*
 * Binds one colour so that each call draws the supplied position change through
 * EventPositionComponent in that colour.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.eventsui.ui.EventPositionComponent

private class EventPositionLambda(
    private val color: Color,
) {
    /**
     * Only the position change varies from call to call.
     */
    @Composable
    operator fun invoke(positionChange: Component.EventTile.PositionChange) {
        EventPositionComponent(
            positionChange,
            color,
        )
    }
}
