/*
 * Places content after an anchor, up to the parent end, vertically between parent top and bottom.
 */
package com.sky.sport.group.promotiontileui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class WrapContentConstraints(private val anchorRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchorRef.end)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Wraps its content but does not grow past the anchor-to-parent-end space.
        scope.width = Dimension.preferredWrapContent
    }
}
