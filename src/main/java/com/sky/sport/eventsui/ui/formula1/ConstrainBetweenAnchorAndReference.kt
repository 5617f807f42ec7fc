/*
 * Constraint block that places an element between a vertical anchor and a reference, with its top
 * pinned to the parent's top.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainBetweenAnchorAndReference(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(anchor)
            // The end meets the reference's start with no margin, and the bottom aligns with the
            // reference's bottom.
            end.linkTo(reference.start)
            bottom.linkTo(reference.bottom)
        }
    }
}
