/*
 * A shared callback that accepts a Component and ignores it.
 */
package com.sky.sport.screenui.ui.carouselList

import com.sky.sport.common.domain.model.screen.Component

object ComponentNoOpLambda : (Component) -> Unit {
    override fun invoke(p1: Component) {
    }
}
