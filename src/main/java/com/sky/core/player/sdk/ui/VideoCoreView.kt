package com.sky.core.player.sdk.ui

import android.view.View
import androidx.annotation.UiThread
import com.comcast.helio.api.HelioVideoViewProvider
import com.sky.core.player.sdk.playerEngine.CoreView

/**
 * Extends [CoreView] to add functionality that is specific to videos
 */
interface VideoCoreView : CoreView {
    /**
     * Set the `aspect ratio` of the video content and set the [ViewGroup.visibility][android.view.View.setVisibility] of
     * the content frame to [View.VISIBLE][android.view.View.VISIBLE].
     * The `aspect ratio` is the ratio of width to height, for example 16/9.
     */
    @UiThread
    fun setContentFrameAspectRatio(aspectRatio: Float)

    /**
     * Return a [HelioVideoViewProvider] for this [CoreView]
     *
     * @param isProtectedContent [Boolean]
     * @param requestPlayerAnimation [Boolean]
     * @param useDoubleSurface [Boolean]
     */
    @UiThread
    fun createHelioVideoViewProvider(
        isProtectedContent: Boolean,
        requestPlayerAnimation: Boolean,
        useDoubleSurface: Boolean,
    ): HelioVideoViewProvider

    /**
     * Return a [View] to contain Video view.
     *
     * @return [View]
     */
    @UiThread
    fun getPlayerView(): View?
}
