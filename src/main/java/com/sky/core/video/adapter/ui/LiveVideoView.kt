/*
 * Hosts the player SDK's video view and the simple controls, both found in the inflated layout,
 * and forwards playback and lifecycle events to a VideoViewController. initialise must run before
 * startPlayback: until then the controller is null, so startPlayback and the pause and resume
 * callbacks do nothing. startPlayback hands the player view to the controller. Detaching from the
 * window tells the controller, then unregisters this observer from the last lifecycle it was added
 * to.
 */
package com.sky.core.video.adapter.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.video.adapter.R
import com.sky.core.video.adapter.domain.VideoViewController
import com.sky.core.video.controls.PlaybackHandler
import com.sky.core.video.controls.SimpleVideoControlsConfiguration
import com.sky.core.video.controls.SimpleVideoControlsView

/**
 * The live stream's view (layout live_video_view): the player SDK's video view with the simple
 * video controls over it. Playback goes through the controller handed to [initialise]; the host
 * lifecycle pauses and resumes it, and leaving the window ends the session.
 */
class LiveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Assigned once in init from the inflated layout and passed to the controller on each
     * startPlayback.
     */
    private val videoPlayerView: VideoPlayerView
    val videoControls: SimpleVideoControlsView

    /**
     * Null until initialise, so every forwarding call before it is skipped.
     */
    private var videoViewController: VideoViewController? = null
    /**
     * The lifecycle most recently observed, kept so onDetachedFromWindow can remove the observer
     * from it.
     */
    private var observedLifecycle: Lifecycle? = null

    init {
        // Inflation must come first, because the two findViewById lookups below search this view's
        // new children.
        inflate(context, R.layout.live_video_view, this)
        videoPlayerView = findViewById(R.id.live_stream_player)
        videoControls = findViewById(R.id.video_controls)
    }

    fun initialise(
        videoViewController: VideoViewController,
        lifecycle: Lifecycle,
        configuration: SimpleVideoControlsConfiguration,
        playbackHandler: PlaybackHandler,
    ) {
        this.videoViewController = videoViewController
        // The controls run in the lifecycle's coroutine scope, which is cancelled when that
        // lifecycle is destroyed.
        videoControls.initialise(lifecycle.coroutineScope, playbackHandler, configuration)
        lifecycle.addObserver(this)
        observedLifecycle = lifecycle
    }

    fun startPlayback(
        channelId: String?,
        channelName: String?,
        convivaProfileId: String?,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
    ) {
        // Adding an observer that a lifecycle already holds is ignored, so calling this after
        // initialise with the same lifecycle does not double the pause and resume calls.
        lifecycle.addObserver(this)
        observedLifecycle = lifecycle
        videoViewController?.startPlayback(
            channelId,
            channelName,
            convivaProfileId,
            lifecycleOwner,
            activity,
            videoPlayerView,
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        videoViewController?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        videoViewController?.onResume()
    }

    override fun onDetachedFromWindow() {
        // The controller hears of the detach before the observer is removed and before the base
        // view runs its own detach.
        videoViewController?.onDetachedFromWindow()
        observedLifecycle?.removeObserver(this)
        observedLifecycle = null
        super.onDetachedFromWindow()
    }
}
