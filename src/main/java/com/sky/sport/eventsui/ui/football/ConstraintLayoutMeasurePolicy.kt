/*
 * Measures the children through the shared `Measurer` against the inline constraint set. The
 * layout takes the size it returns, and children are placed by a `ConstraintLayoutPlacementLambda`
 * built on the same measurer and measurables. Two state reads tie this pass to the content and
 * remeasure lambdas, so it reruns whenever either writes its state.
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

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The value is read only to subscribe; `ConstraintLayoutContentLambda` writes it on each
        // composition, which invalidates this measurement.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // This is also read only to subscribe; `ConstraintLayoutRemeasureLambda` toggles it to
        // force another measure pass.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ConstraintLayoutPlacementLambda(measurer, measurables),
        )
    }
}
