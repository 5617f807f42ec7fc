/*
 * A shared String callback whose invoke does nothing with its argument.
 */
package com.sky.sport.screenui.ui.carouselList

object NonNullStringSink : Function1<String, Unit> {
        override fun invoke(it: String) {
            // No-op
        }
    }
