/*
 * A reusable Boolean callback with an empty body, for when no reaction is wanted.
 */
package com.sky.sport.screenui.ui.carouselList

object NoOpBooleanHandler : Function1<Boolean, Unit> {
        override fun invoke(animateToEnd: Boolean) {
        }
    }
