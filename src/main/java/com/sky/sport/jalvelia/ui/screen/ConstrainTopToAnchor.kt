/*
 * Makes the composable as wide as its parent and as tall as its content, and links its top
 * directly to the given horizontal anchor with no margin.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class ConstrainTopToAnchor(
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.width = Dimension.matchParent
        constraintScope.height = Dimension.wrapContent
        constraintScope.top.linkTo(anchor)
    }
}
