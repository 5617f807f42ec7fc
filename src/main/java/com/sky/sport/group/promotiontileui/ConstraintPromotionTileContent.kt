/*
 * Holds a promotion tile, its image crop config, a constraint set and a modifier, and renders them
 * through ConstraintPromotionTile when invoked as a composable.
 */
package com.sky.sport.group.promotiontileui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintSet
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig

class ConstraintPromotionTileContent(
    private val tile: Component.PromotionTile,
    private val config: ImageCropsConfig,
    private val set: ConstraintSet,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        // Each stored value is forwarded unchanged on every recomposition.
        ConstraintPromotionTile(
            promotionTile = tile,
            imageCropsConfig = config,
            constraintSet = set,
            modifier = modifier,
        )
    }
}
