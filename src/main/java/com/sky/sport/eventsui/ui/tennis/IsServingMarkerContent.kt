/*
 * Restart lambda that Compose calls to redraw the serving marker, passing the captured serving
 * flag and size to DrawIsServingMarker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.eventsui.ui.tennis

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes the serving marker. */
class IsServingMarkerContent(
    private val size: Float,
    private val isServing: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Setting bit 0 forces the rerun instead of letting it skip.
        val updateChangedFlags = updateChangedFlags(changed or 1)
        DrawIsServingMarker(isServing, size, composer, updateChangedFlags)
    }
}
