/*
 * Builds the two-ref constraint set that stacks the promo image above the promo tile.
 */
package com.sky.sport.group.promotiontileui

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope

/**
 * Children bind to these refs by matching layout ids, so the strings must stay in step.
 */
val PromotionTileConstraintSet: ConstraintSetScope.() -> Unit = {
    val promoImage: ConstrainedLayoutReference = createRefFor("promoImage")
    val promoTile: ConstrainedLayoutReference = createRefFor("promoTile")

    constrain(promoImage, PromoImageConstraints(promoTileRef = promoTile))
    constrain(promoTile, PromoTileConstraints(promoImageRef = promoImage))
}
