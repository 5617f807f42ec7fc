/*
 * Constraint block that, when invoked on a child's ConstrainScope, links the child's start to the
 * given vertical anchor with an 8 dp margin.
 */
package com.sky.sport.eventsui.ui.football

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class StartToAnchorLink(
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope
            .start
            .linkTo(anchor, 8.dp)
    }
}
