/*
 * Constraint block that stretches a composable across the horizontal space between two references,
 * leaving 4dp on each side.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

//Lambda for constrainAs fill
class FillBetweenReferences(
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAsRef: ConstrainScope) {
        constrainAsRef.apply {
            // With fillToConstraints, the width follows both links. For example, a 100dp gap
            // between the references gives a 92dp-wide item.
            width = Dimension.fillToConstraints
            start.linkTo(startReference.end, margin = 4.dp)
            end.linkTo(endReference.start, margin = 4.dp)
        }
    }
}
