/*
 * A constraint block that pins an element's start edge to the given vertical anchor with no
 * margin.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class LinkToStartLambda(val anchorRef: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(anchor = anchorRef)
    }

}
