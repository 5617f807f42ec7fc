/*
 * Measures and places the children of a ConstraintLayout row. It hands them to a Measurer with a
 * fixed constraint set and optimization level, then sizes the layout to the solved width and
 * height. Reading contentTracker and remeasureRequesterState means a change to either state makes
 * measurement run again.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class EventRowMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy
{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult
    {
        // Reading the states subscribes this measurement to their changes
        contentTracker.value
        val performMeasure = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequesterState.value
        return layout(performMeasure.width, performMeasure.height) {
            // Placement uses the solution computed by performMeasure above, so it must follow that
            // call.
            measurer.performLayout(this, measurables)
        }
    }
}
