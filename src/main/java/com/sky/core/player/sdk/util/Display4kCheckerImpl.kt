/*
 * Reports whether the default display's current mode is at least 3840 wide and 2160 high, reading
 * the mode size with the media3 Util helper.
 */
package com.sky.core.player.sdk.util

import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.media3.common.util.Util
import com.sky.core.player.sdk.common.ContextWrapper

class Display4kCheckerImpl(
    private val contextWrapper: ContextWrapper,
    private val displayManager: DisplayManagerCompat
) : Display4kChecker {
    override fun isDisplay4kCapable(): Boolean {
        // Stays false when no default display is found.
        var is4k = false
        displayManager.getDisplay(Display.DEFAULT_DISPLAY)?.let {
            val point = Util.getCurrentDisplayModeSize(contextWrapper.context, it)
            is4k = (point.y >= 2160) && (point.x >= 3840)
        }
        return is4k
    }
}
