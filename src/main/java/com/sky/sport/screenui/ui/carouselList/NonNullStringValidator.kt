package com.sky.sport.screenui.ui.carouselList

// No-op callback that ignores the given string.
object NonNullStringValidator : (String) -> Unit {
    /**
     * Fits anywhere a (String) -> Unit is required but the value is not needed.
     */
    override fun invoke(it: String) {}
}
