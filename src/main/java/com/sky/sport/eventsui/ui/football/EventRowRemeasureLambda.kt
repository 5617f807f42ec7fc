package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class EventRowRemeasureLambda(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit
{
    override fun invoke()
    {
        // Flipping the state forces the measure policy to run again
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set dirty so the next measure rebuilds its constraints.
        constraintSet.knownDirty = true
    }
}
