/*
 * Pairs visible and spoken countdown text; the spoken one fills the first {timeRemaining}
 * placeholder of a description.
 */
package com.sky.sport.screenui.extensions

import kotlin.text.replaceFirst

data class RemainingTime(
    val displayRemainingTime: String,
    val accessibleRemainingTime: String,
) {
    fun toContentDescription(contentDescription: String) =
        contentDescription.replaceFirst("{timeRemaining}", accessibleRemainingTime)
}
