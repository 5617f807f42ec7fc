/*
 * Constraint block that places the player between the parent's start and a vertical guideline,
 * spanning top to bottom, sized by a 16:9 ratio.
 */
package com.sky.sport.eventcentreui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class PlayerConstraints(
    private val guidelineAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(guidelineAnchor)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Both dimensions are ratio-bound, so the size keeps 16:9 within these bounds, e.g.
            // 1600 px wide pairs with 900 px tall.
            width = Dimension.ratio("16:9")
            height = Dimension.ratio("16:9")
        }
    }
}
