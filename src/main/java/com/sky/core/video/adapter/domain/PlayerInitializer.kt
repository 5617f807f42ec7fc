package com.sky.core.video.adapter.domain

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.sky.core.player.sdk.ui.VideoPlayerView

/**
 * Initializes the player by delegating to [VideoViewController.playerManager],
 * then hands each player controller it emits to the [VideoViewController], which
 * starts its session on it.
 *
 * @param controller Used for [VideoViewController.playerManager] and as the
 *                   receiver of the player controllers.
 * @param view       View in which the video will be rendered.
 * @param owner      Provides the [androidx.lifecycle.Lifecycle] passed to the player.
 * @param activity   The [Activity] hosting the player.
 */
class PlayerInitializer(
        private val controller: VideoViewController,
        private val view: VideoPlayerView,
        private val owner: LifecycleOwner,
        private val activity: Activity,
) {
        /**
         * This suspends until initPlayer's flow completes. The controller is replaced before
         * startSessionItem runs, so the session starts on the new controller.
         */
        suspend fun run() {
                controller.playerManager
                        .initPlayer(view, owner.lifecycle, activity)
                        .collect {
                                controller.playerController = it
                                controller.startSessionItem()
                        }
        }
}
