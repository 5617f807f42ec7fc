/*
 * A constraint block that links an element's start edge to the given vertical anchor with an 8dp
 * gap.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class StartPaddingLambda(val anchorRef: ConstraintLayoutBaseScope.VerticalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        // The margin offsets the start edge: for example, an anchor at 40dp places the start at
        // 48dp.
        ref.start.linkTo(anchor = anchorRef, margin = 8.dp)
    }

}
