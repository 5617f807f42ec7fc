/*
 * Places the promo image at the top, spanning the parent width, with its bottom tied to the tile
 * below.
 */
package com.sky.sport.group.promotiontileui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PromoImageConstraints(
    private val promoTileRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(promoTileRef.top)
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        // Height follows the width at 16:9, so a 320-wide image is 180 high.
        scope.height = Dimension.ratio("16:9")
    }
}
