/*
 * Holds NO_OP, one shared string callback that discards its argument.
 */
package com.sky.sport.screenui.ui.carouselList

internal val NO_OP: (String) -> Unit = StringIgnoringLambda()

private class StringIgnoringLambda : (String) -> Unit {
    override fun invoke(it: String) {
        Unit
    }
}
