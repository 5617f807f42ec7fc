/*
 * Adapts a Dp callback into a position callback: on each call it ignores the height and passes the
 * current positionState value to onPositionChange.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

internal class PositionChangeHandler(
    private val onPositionChange: Function1<CarouselListPosition, Unit>,
    private val positionState: MutableState<CarouselListPosition>
) : Function1<Dp, Unit> {
    override fun invoke(height: Dp) {
        val position = this.positionState.value
        this.onPositionChange(position)
    }
}
