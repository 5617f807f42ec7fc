/*
 * A shared do-nothing callback that takes a Boolean and ignores it.
 */
package com.sky.sport.screenui.ui.carouselList

object BooleanNoOpLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
