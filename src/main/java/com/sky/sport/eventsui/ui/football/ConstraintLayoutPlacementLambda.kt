/*
 * Placement block that hands all positioning to the `Measurer`, which places the same measurables
 * that the preceding `performMeasure` call sized.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) = measurer.performLayout(placementScope, measurables)
}
