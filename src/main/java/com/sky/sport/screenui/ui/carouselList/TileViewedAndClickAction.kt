/*
 * Flags an EPG tile as viewed through onViewedChange(true) and then reports the tile to
 * onTileClick, so the viewed update always comes before the click.
 */
package com.sky.sport.screenui.ui.carouselList

import com.sky.sport.common.domain.model.screen.Component

class TileViewedAndClickAction(
    private val onViewedChange: (Boolean) -> Unit,
    private val onTileClick: (Component) -> Unit,
    private val tile: Component.EPGTile,
) : () -> Unit {
    override fun invoke() {
        onViewedChange(true)
        onTileClick(tile)
    }
}
