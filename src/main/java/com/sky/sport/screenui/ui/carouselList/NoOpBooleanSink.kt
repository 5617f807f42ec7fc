/*
 * A Boolean callback that accepts any value and returns Unit.
 */
package com.sky.sport.screenui.ui.carouselList

object NoOpBooleanSink : Function1<Boolean, Unit> {
        override fun invoke(animate: Boolean) = Unit
}
