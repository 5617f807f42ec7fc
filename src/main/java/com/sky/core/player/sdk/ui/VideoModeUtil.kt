package com.sky.core.player.sdk.ui

import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM

/**
 * Utility class to support conversion from VideoSizeMode into associated Exo Player value
 **/
internal object VideoModeUtil {
    /**
     * Return the resize mode for the content frame's AspectRatioFrameLayout
     */
    fun getResizeModeByVideoMode(sizeMode: Int) =
        if (sizeMode == VideoSizeMode.FIT_HEIGHT.ordinal) {
            // FIT_HEIGHT fills and crops, which is ZOOM. Every other ordinal, including unknown
            // values from XML, falls back to FIT.
            RESIZE_MODE_ZOOM
        } else {
            RESIZE_MODE_FIT
        }
}
