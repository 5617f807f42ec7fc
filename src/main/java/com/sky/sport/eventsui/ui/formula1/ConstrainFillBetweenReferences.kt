/*
 * Constraint block that stretches an element's width across the gap between two references, with
 * 8.dp on each side.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillBetweenReferences(
    val leftReference: ConstrainedLayoutReference,
    val rightReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // fillToConstraints makes the width follow the two links below, so the element grows
            // or shrinks with the gap.
            width = Dimension.fillToConstraints
            start.linkTo(leftReference.end, 8.dp)
            end.linkTo(rightReference.start, 8.dp)
        }
    }
}
