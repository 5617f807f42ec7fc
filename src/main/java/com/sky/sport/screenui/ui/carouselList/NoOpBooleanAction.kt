/*
 * A shared Boolean callback that ignores its argument and does nothing.
 */
package com.sky.sport.screenui.ui.carouselList

object NoOpBooleanAction : Function1<Boolean, Unit> {
    override fun invoke(animating: Boolean) = Unit
}
