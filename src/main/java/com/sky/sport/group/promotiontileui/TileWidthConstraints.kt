/*
 * Pins a tile from the parent start to an anchor's start, at full parent height.
 */
package com.sky.sport.group.promotiontileui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TileWidthConstraints(
    private val anchorRef: ConstrainedLayoutReference,
    private val narrow: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(anchorRef.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        // Width is a share of the parent: narrow gives 20%, otherwise 50%, so a 400-wide parent
        // yields 80 or 200.
        scope.width = Dimension.percent(if (narrow) 0.2f else 0.5f)
        scope.height = Dimension.fillToConstraints
    }
}
