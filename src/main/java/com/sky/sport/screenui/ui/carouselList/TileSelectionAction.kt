/*
 * Binds a live event tile to a click callback, giving a parameterless action that reports that
 * tile.
 */
package com.sky.sport.screenui.ui.carouselList

import com.sky.sport.common.domain.model.screen.Component

class TileSelectionAction(
    private val onTileClick: (Component) -> Unit,
    private val tile: Component.LiveEventTile,
) : () -> Unit {
    override fun invoke() {
        onTileClick(tile)
    }
}
