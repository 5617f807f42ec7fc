/*
 * Previews a carousel by passing five references to one tile, together with the number 3, to
 * AdBreakListMetadataDispatcher, and using the result as SkyGlobal's content.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.runtime.Composable

import com.sky.core.player.sdk.addon.metadata.AdBreakListMetadataDispatcher
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyGlobal

class CarouselPreviewContent(private val tile: Component.Tile) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val list = listOf<Component>(tile, tile, tile, tile, tile)
        SkyGlobal(
            content = AdBreakListMetadataDispatcher(3, list),
        )
    }
}
