/*
 * Constraint block that places an element between a vertical guideline and the parent's end,
 * filling the parent's full height.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraints(
    private val guidelineAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(guidelineAnchor)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            height = Dimension.matchParent
            // The width is exactly the guideline-to-end span, e.g. 300 px when the guideline sits
            // 300 px from the end.
            width = Dimension.fillToConstraints
        }
    }
}
