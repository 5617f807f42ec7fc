/*
 * Reads the screen's pixel size and uses it to size the Brightcove control bar so that it covers
 * the displayed video. Both size getters choose the display API by SDK level, and
 * setControlsHeightToMatchVideo combines them with the video's aspect ratio.
 */
package com.welravel.digitalcontent.brightcoveplayer.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.welravel.digitalcontent.brightcoveplayer.R as AppResourceIds

/**
 * Object Screen utils
 *
 * Object utils to calculate screen properties
 * Deprecated defaultDisplay handled but still applies on old devices
 */
@Suppress("Deprecation")
object ScreenUtils {
    fun getScreenHeight(context: Context): Int {
        val height: Int
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API R on, the real metrics of the context's display are read. If that display is
        // null, the fresh DisplayMetrics keeps its zero fields and 0 is returned. Older levels use
        // the window manager's default display.
        height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displayMetrics = DisplayMetrics()
            context.display?.getRealMetrics(displayMetrics)
            displayMetrics.heightPixels
        } else {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }
        return height
    }

    fun getScreenWidth(context: Context): Int {
        val width: Int
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Same version split as getScreenHeight, returning the width instead.
        width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displayMetrics = DisplayMetrics()
            context.display?.getRealMetrics(displayMetrics)
            displayMetrics.widthPixels
        } else {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }
        return width
    }

    fun setControlsHeightToMatchVideo(playerView: BrightcoveExoPlayerVideoView?, videoHeight:Int,videoWidth:Int) {
        //Resize controlsHeight
        val controlLayout: View? = playerView?.findViewById(AppResourceIds.id.brightcove_control_bar)
        if (controlLayout != null && playerView != null) {
            val orientation = playerView.resources.configuration.orientation

            // Only portrait computes a height; landscape always lets the control bar fill its
            // parent.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //Support full screen
                val newVideoHeight:Float = getScreenWidth(playerView.context).toFloat() * (videoHeight.toFloat() / videoWidth.toFloat())
                // A video at least as tall as the screen fills the parent instead: 1080x2400
                // scaled on a 1080x2340 screen gives 2400, which is at least 2340.
                if (newVideoHeight >= getScreenHeight(playerView.context)) {
                    controlLayout.layoutParams?.let {
                        it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else {
                    controlLayout.layoutParams?.let {
                        it.height = newVideoHeight.toInt()
                    }
                }
            } else {
                controlLayout.layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }
}
