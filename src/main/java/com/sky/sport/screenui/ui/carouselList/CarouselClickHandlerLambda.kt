/*
 * A click callback bound to one tile: it calls onToggle with true, then passes that tile to
 * onSelect.
 */
package com.sky.sport.screenui.ui.carouselList

import com.sky.sport.common.domain.model.screen.Component

class CarouselClickHandlerLambda(
    private val onToggle: (Boolean) -> Unit,
    private val onSelect: (Component) -> Unit,
    private val tile: Component
) : () -> Unit {
    override fun invoke() {
        onToggle(true)
        onSelect(tile)
    }
}
