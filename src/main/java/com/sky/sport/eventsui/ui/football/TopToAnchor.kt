/*
 * Constraint block that links a composable's top edge to the given horizontal anchor with no
 * margin and sets no horizontal constraints.
 */
package com.sky.sport.eventsui.ui.football

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

//Lambda for constrainAs
class TopToAnchor(private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAsRef: ConstrainScope) {
        constrainAsRef.apply {
            top.linkTo(anchor)
        }
    }
}
