/*
 * Constrains an element to stretch across the gap between two references, leaving an 8dp margin on
 * each side.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillBetweenLambda(
    val leftReferenceConstrainedLayoutReference: ConstrainedLayoutReference,
    val rightReferenceConstrainedLayoutReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        // fillToConstraints makes the width follow the links below instead of the content. For
        // example, if the left reference ends at 100dp and the right starts at 300dp, the element
        // spans 108dp to 292dp, so it is 184dp wide.
        ref.width = Dimension.fillToConstraints
        ref.start.linkTo(
            anchor = leftReferenceConstrainedLayoutReference.end,
            margin = 8.dp
        )
        ref.end.linkTo(
            anchor = rightReferenceConstrainedLayoutReference.start,
            margin = 8.dp
        )
    }

}
