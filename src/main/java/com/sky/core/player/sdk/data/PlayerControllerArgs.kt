/*
 * Groups a VideoPlayerView, the Activity that hosts it and an optional Lifecycle, which defaults
 * to null when not given.
 */
package com.sky.core.player.sdk.data

import android.app.Activity

import androidx.lifecycle.Lifecycle

import com.sky.core.player.sdk.ui.VideoPlayerView

data class PlayerControllerArgs(
    val videoPlayerView: VideoPlayerView,
    val activity: Activity,
    val lifecycle: Lifecycle? = null
)
