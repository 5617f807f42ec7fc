/*
 * Keeps a promotion tile, its crop config and a modifier, and draws them with PromotionTile when
 * invoked as a composable.
 */
package com.sky.sport.group.promotiontileui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig

class PromotionTileContent(
    private val tile: Component.PromotionTile,
    private val config: ImageCropsConfig,
    private val modifier: Modifier,
) {

    @Composable
    operator fun invoke() {
        // Unlike ConstraintPromotionTileContent, no constraint set is passed; only the tile,
        // config and modifier.
        PromotionTile(
            promotionTile = tile,
            config = config,
            modifier = modifier,
        )
    }
}
