/*
 * Callback that marks its component, which must be a carousel grid, as viewed.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.domain.model.screen.Component

internal class CarouselViewedMarker(val component: Component) : () -> Unit {
    override fun invoke() { (component as Component.CarouselGrid).viewed = true }
}
