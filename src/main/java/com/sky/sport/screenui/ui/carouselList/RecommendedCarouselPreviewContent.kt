/*
 * Builds five references to one tile and passes them, with the number 4, to
 * AdBreakListMetadataDispatcher, using the result as SkyGlobal's content.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable

import com.sky.core.player.sdk.addon.metadata.AdBreakListMetadataDispatcher
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal

class RecommendedCarouselPreviewContent(private val tile: Component.Tile) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val list = listOf<Component>(tile, tile, tile, tile, tile)
        SkyGlobal(
            content = AdBreakListMetadataDispatcher(4, list),
        )
    }
}
