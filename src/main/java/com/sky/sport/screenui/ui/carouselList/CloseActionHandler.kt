/*
 * A no-argument action that sets the position to FinishOnCloseAction and then calls
 * onResult(true), in that order.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.MutableState

internal class CloseActionHandler(
    private val onResult: (Boolean) -> Unit,
    private val visibleState: MutableState<CarouselListPosition>
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = CarouselListPosition.FinishOnCloseAction
        onResult(true)
    }
}
