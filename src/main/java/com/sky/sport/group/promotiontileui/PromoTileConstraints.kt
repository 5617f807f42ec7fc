/*
 * Pins the promo tile below the image, across the parent width, down to the parent bottom.
 */
package com.sky.sport.group.promotiontileui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PromoTileConstraints(private val promoImageRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Mirrors the image's bottom-to-tile link, so the two refs anchor each other.
        scope.top.linkTo(promoImageRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
