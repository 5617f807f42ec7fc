/*
 * Renders the preview form of a promotion tile from the held tile alone, when invoked as a
 * composable.
 */
package com.sky.sport.group.promotiontileui

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.Component

class PromotionTilePreviewContent(private val tile: Component.PromotionTile) {

    @Composable
    operator fun invoke() {
        PromotionTilePreview(promotionTile = tile)
    }
}
