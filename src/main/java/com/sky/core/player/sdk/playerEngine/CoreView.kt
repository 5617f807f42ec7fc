package com.sky.core.player.sdk.playerEngine

import android.view.ViewGroup
import androidx.annotation.UiThread
import com.sky.core.player.sdk.debug.DebugVideoView
import com.sky.core.player.sdk.ui.VideoSizeMode

/**
 * The view a player engine renders into (written from [com.sky.core.player.sdk.ui.VideoCoreView]
 * and its implementation): the container of the video, its size mode and the debug overlay.
 */
interface CoreView {
    /** The container the video views are added to. */
    @UiThread
    fun getVideoContainer(): ViewGroup

    /** Applies [videoSizeMode] to the video container. */
    @UiThread
    fun setVideoSizeMode(videoSizeMode: VideoSizeMode)

    /** The debug overlay, inflated on first use. */
    @UiThread
    fun getDebugViewView(): DebugVideoView?
}
