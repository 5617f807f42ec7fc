package com.sky.core.video.adapter.domain

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import jalvelia.jobs.ForwardingCollector
import com.sky.core.player.sdk.ui.VideoPlayerView

/**
 * Initializes the player by delegating to [VideoViewController.playerManager],
 * then collects the result with a [ForwardingCollector] bound to the
 * [VideoViewController].
 *
 * @param controller Used for [VideoViewController.playerManager] and as the
 *                   target of the [ForwardingCollector].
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
         * This suspends until initPlayer's flow completes. Every value it emits goes to a
         * ForwardingCollector bound to the controller with 6.
         */
        suspend fun run() {
                controller.playerManager
                        .initPlayer(view, owner.lifecycle, activity)
                        .collect(ForwardingCollector(controller, 6))
        }
}
