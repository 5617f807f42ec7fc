/*
 * Builds one player controller through the core SDK singleton, tied to the given view, activity
 * and lifecycle, and emits it to the receiving collector; the function returns once that single
 * emission is consumed.
 */
package com.sky.core.video.adapter.domain

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.ui.VideoPlayerView
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PlayerController>.collectPlayerController(
    videoPlayerView: VideoPlayerView,
    activity: Activity,
    lifecycle: Lifecycle,
) {
    val createPlayerController = CoreSDK.get().createPlayerController(
        videoPlayerView = videoPlayerView,
        activity = activity,
        lifecycle = lifecycle,
    )
    emit(createPlayerController)
}
