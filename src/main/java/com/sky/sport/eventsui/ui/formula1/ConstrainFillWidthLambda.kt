/*
 * Makes a constrained element fill the width between two layout references when the instance is
 * invoked as a ConstrainScope block.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillWidthLambda(
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            width = Dimension.fillToConstraints
            // Both links use each reference's start edge, so the element spans from 152 dp after
            // the first reference's start to 8 dp before the second's start.
            start.linkTo(anchor = startReference.start, margin = 152.dp)
            end.linkTo(anchor = endReference.start, margin = 8.dp)
        }
    }
}
