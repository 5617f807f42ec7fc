/*
 * Forces the layout to measure again by toggling the state that `ConstraintLayoutMeasurePolicy`
 * reads, and marks the constraint set dirty.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasureLambda(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Flipping the value, rather than setting it to true, guarantees that every call changes
        // the state and invalidates the measure pass.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }

}
