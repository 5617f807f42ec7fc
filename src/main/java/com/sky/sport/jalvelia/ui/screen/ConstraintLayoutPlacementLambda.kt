/*
 * Placement callback that forwards the placement scope and the measurables it was built with to
 * Measurer.performLayout, leaving every child's position to the Measurer.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(
            scope,
            measurables,
        )
    }
}
