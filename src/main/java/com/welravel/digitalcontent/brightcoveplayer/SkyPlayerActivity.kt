/*
 * Full-screen video activity that receives VideoParams under the "params" extra and hands them to
 * the SkyBrightcoveVideoView in its layout. onCreate only reads the params and sets up the view,
 * window and connectivity checker. Playback is initialised and started in onResume, and again in
 * onNewIntent, each time with a state callback from getVideoPlayerStateCallback. The system bars
 * are hidden on every resume: through the insets controller on API 30 and later, or through legacy
 * visibility flags with a delayed re-hide below that.
 */
package com.welravel.digitalcontent.brightcoveplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.brightcoveplayer.core.Logger
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.errors.ErrorType
import com.welravel.digitalcontent.brightcoveplayer.inline.NoOpPlayerStateCallback
import com.welravel.digitalcontent.brightcoveplayer.inline.PlaybackComponentType
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.digitalcontent.brightcoveplayer.inline.VideoPlayerState
import com.welravel.digitalcontent.brightcoveplayer.inline.factory.VideoFactorySingleton
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckNoOp

class SkyPlayerActivity : AppCompatActivity() {
    private var playerView: SkyBrightcoveVideoView? = null

    private var pipPlayParams: PipPlayParams? = null
    /**
     * Reapplies the full hide flags to the decor view. It reads hideControlsFlags only when it
     * runs, so that property, declared after it, is already initialised by then.
     */
    private val hideUiRunnable: Runnable = Runnable { window.decorView.setSystemUiVisibility(hideControlsFlags) }
    /**
     * Hides both bars, and the layout flags let content lay out as if the bars were absent.
     * IMMERSIVE_STICKY lets a swipe show the bars only briefly.
     */
    private val hideControlsFlags =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    /**
     * Starts as an empty param set, so the property holds a value before onCreate reads the
     * intent.
     */
    private var videoParams: VideoParams = EmptyVideoParams().build()
    /**
     * Set to true in onStop and never reset in this class.
     */
    private var onStopCalled: Boolean = false

    /**
     * A no-op checker until onCreate replaces it with the one from the factory.
     */
    private var connectivityChecker: ConnectionCheckInterface = ConnectionCheckNoOp()

    companion object {
        private val TAG: String = SkyPlayerActivity::class.simpleName ?: ""

        @JvmStatic
        fun newInstance(context: Context, videoParams: VideoParams): Intent {
            val intent = Intent(context, SkyPlayerActivity::class.java)
            intent.putExtra("params", videoParams)
            return intent
        }

        // Milliseconds to wait before hiding the bars again after they appear, used only below API
        // 30.
        private const val HIDE_STATUS_NAVIGATION_BAR_DELAY = 3000L
    }

    /**********************************************************************************************
     * [AppCompatActivity] Overrides
     **********************************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sky_brightcove_player_view)

        extractVideoParamArguments()

        // If the layout lacks this id, playerView stays null and every later ?. call on it is
        // skipped.
        playerView = findViewById<SkyBrightcoveVideoView>(R.id.sky_brightcove_player)
        playerView?.playbackComponent = PlaybackComponentType.ACTIVITY

        val factory = VideoFactorySingleton.factory
        connectivityChecker = factory.getConnectivityChecker(applicationContext)
        // The checker is tied to this activity's lifecycle.
        connectivityChecker.init(lifecycle)


        // The translucent navigation bar colour is applied only when TalkBack is off.
        if (!AccessibilityUtils().isTalkbackOn(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor =
                resources.getColor(R.color.navigation_bar_translucent, null)
        }

        // PiP params are kept only if they refer to the same video as the auth params. For
        // example, a PiP reference id "A" with an auth id "B" gives a fresh PipPlayParams().
        pipPlayParams = videoParams.pipPlayParams.let { params ->
            if (params.videoReferenceId != videoParams.authParams.videoReferenceId)
                PipPlayParams()
            else params
        }
    }

    /**
     * An already-running instance receives its new intent here rather than in onCreate. The params
     * are replaced, and the same view is re-initialised and started.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Falls back to empty params when the new intent has no "params" extra.
        videoParams = intent?.getParcelableExtra<VideoParams>("params")
            ?: EmptyVideoParams().build()
        pipPlayParams = videoParams.pipPlayParams.let { params ->
            if (params.videoReferenceId != videoParams.authParams.videoReferenceId)
                PipPlayParams()
            else params
        }
        playerView?.init(videoParams, lifecycle, getVideoPlayerStateCallback())
        playerView?.startPlayback(videoParams)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Tells the view that the PiP change comes from the ACTIVITY component.
        playerView?.onPictureInPictureModeChanged(isInPictureInPictureMode, PlaybackComponentType.ACTIVITY)
    }

    override fun onResume() {
        super.onResume()
        // Changes the shared params object itself before it is passed to init below.
        videoParams.pipParams.closePipIfOpen = true

        // init must come before startPlayback, and both run again on every resume.
        playerView?.init(videoParams, lifecycle, getVideoPlayerStateCallback())
        playerView?.startPlayback(videoParams)
        // Hides the bars again, because they may have been shown while the activity was away.
        listenToSystemUiChanges()
    }

    override fun onStop() {
        super.onStop()
        onStopCalled = true
    }

    /**********************************************************************************************
     * [SkyPlayerActivity] Private Methods
     **********************************************************************************************/


    private fun extractVideoParamArguments() {
        videoParams = (intent.getParcelableExtra<VideoParams>("params")
            ?: EmptyVideoParams().build())
    }

    private fun getVideoPlayerStateCallback(): VideoPlayerState {
        // A factory callback of type NoOpPlayerStateCallback counts as "none supplied", so the
        // local logging callback below is used instead.
        val callback = VideoFactorySingleton.factory.getVideoPlayerStateCallback()
        return if (callback is NoOpPlayerStateCallback) {
            videoPlayerCallback
        } else {
            callback
        }
    }

    /**
     * The default callback only logs, except on completion and on an invalid token, where it
     * closes the activity.
     */
    private var videoPlayerCallback = object : VideoPlayerState {
        override fun onInitialisation(isInPip: Boolean) {
            Logger.info(TAG, "Video Player State : onInitialisation")
        }

        override fun onVideoPlaybackStarted(videoParams: VideoParams) {
            Logger.info(TAG, "Video Player State : onVideoPlaybackStarted")
        }

        override fun onPlaybackError(videoParams: VideoParams) {
            Logger.info(TAG, "Video Player State : onPlaybackError")
        }

        override fun onVideoCompleted(videoParams: VideoParams) {
            Logger.info(TAG, "Video Player State : onVideoCompleted")
            this@SkyPlayerActivity.finish()
        }

        override fun onInvalidTokenReceived(videoParams: VideoParams) {
            Logger.info(TAG, "Video Player State : onInvalidTokenReceived")
            // The caller gets RESULT_OK with the params and the ordinal of INVALID_TOKEN. It must
            // therefore map the number back through ErrorType's declaration order.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("bundle_video_params", videoParams)
                putExtra("bundle_error_code", ErrorType.INVALID_TOKEN.ordinal)
            })
            finish()
        }
    }

    /**
     * Sets the exposed system flags to hide the status bar and the navigation bar.
     */
    @Suppress("DEPRECATION")
    private fun listenToSystemUiChanges() = window.decorView.let { rootView ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If no controller is returned, the hide calls are skipped, but the edge-to-edge
            // setting below still applies.
            ViewCompat.getWindowInsetsController(window.decorView)?.let {
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                it.hide(WindowInsetsCompat.Type.statusBars())
                it.hide(WindowInsetsCompat.Type.systemBars())
                it.hide(WindowInsetsCompat.Type.navigationBars())
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            // Each visibility change cancels any pending hide. If the flags differ from the full
            // hide set, for example after a swipe shows the bars, a new hide is posted for 3000 ms
            // later. A further change within those 3 s restarts the wait.
            rootView.setOnSystemUiVisibilityChangeListener { visibility ->
                rootView.handler.removeCallbacks(hideUiRunnable)
                // Any change, restart the delay postponing the hide
                if (visibility != hideControlsFlags)
                    rootView.handler.postDelayed(
                        hideUiRunnable,
                        HIDE_STATUS_NAVIGATION_BAR_DELAY
                    )
            }
            // Applies the hide flags straight away; the listener above then governs any later
            // changes.
            rootView.systemUiVisibility = hideControlsFlags
        }
    }
}
