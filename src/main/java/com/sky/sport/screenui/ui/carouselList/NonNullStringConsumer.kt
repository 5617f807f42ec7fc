/*
 * A String callback that discards every value passed to it.
 */
package com.sky.sport.screenui.ui.carouselList

object NonNullStringConsumer : Function1<String, Unit> {
    override fun invoke(url: String) {
    }
}
