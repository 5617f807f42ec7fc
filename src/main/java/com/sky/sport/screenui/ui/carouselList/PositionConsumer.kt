/*
 * A position callback that accepts any CarouselListPosition and does nothing.
 */
package com.sky.sport.screenui.ui.carouselList

internal object PositionConsumer : Function1<CarouselListPosition, Unit> {
    override fun invoke(it: CarouselListPosition) {
        // No-op
    }
}
