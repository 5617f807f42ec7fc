/*
 * Constraint block that fills the width from 152.dp past the left reference's start to 8.dp before
 * the right reference's start.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillWithStartOffset(
    val leftReference: ConstrainedLayoutReference,
    val rightReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            width = Dimension.fillToConstraints
            // This is measured from the left reference's start rather than its end, so the offset
            // does not depend on that reference's width.
            start.linkTo(leftReference.start, 152.dp)
            end.linkTo(rightReference.start, 8.dp)
        }
    }
}
