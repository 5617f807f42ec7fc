/*
 * When invoked, marks the captured live event tile as viewed by changing it in place.
 */
package com.sky.sport.screenui.ui.carouselList

import com.sky.sport.common.domain.model.screen.Component

class MarkTileViewedAction(
    private val tile: Component.LiveEventTile,
) : () -> Unit {
    override fun invoke() {
        tile.viewed = true
    }
}
