/*
 * Drives one player view's live playback session and turns session events into UI callbacks.
 * startPlayback stores the content id, channel name and profile id, ends any previous session and
 * launches a PlayerInitializer in the owner's lifecycle scope. startSessionItem opens a linear
 * session on playerController from those stored values. As the session's event listener, it maps
 * OVP, DRM, player and HTTP errors to a VideoError passed to displayError, and reports loading and
 * loaded states to handlers set beforehand. A lifecycle pause leads to a full restart on resume
 * rather than a plain resume.
 */
package com.sky.core.video.adapter.domain

import android.app.Activity
import android.os.Build
import android.view.SurfaceView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.metadata.LiveMetadata
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.exception.PlaybackDrmError
import com.sky.core.player.sdk.exception.PlayerError
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.sessionController.SessionController
import com.sky.core.player.sdk.sessionController.SessionStatus
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.video.adapter.domain.session.SessionEventLogger
import com.sky.core.video.adapter.findFirstChildRecursive
import com.sky.core.video.controls.errors.VideoError
import kotlinx.coroutines.launch

class VideoViewController(
    internal val playerManager: PlayerManager,
    private val isConnected: Boolean,
    private val displayError: (error: VideoError) -> Unit,
    private val logError: (error: String) -> Unit,
) : SessionEventLogger() {

    /**
     * Never assigned in this class; every use here is null-safe, so calls made before it is set do
     * nothing.
     */
    internal var playerController: PlayerController? = null

    private var sessionController: SessionController? = null

    /**
     * True only after onPause; decides whether onResume restarts the session or just resumes it.
     */
    private var wasLifeCyclePaused = false

    /**
     * Guards loadedHandler so it fires once per LOADING-to-PLAYING cycle.
     */
    private var hasLoaded = false

    /**
     * Always true, so a lifecycle pause always ends in a restart on resume.
     */
    private val selfStartOnResume = true

    private var channelName: String? = null
    private var convivaProfileId: String? = null
    private var contentId: String? = null

    private var loadingHandler: (() -> Unit)? = null
    private var loadedHandler: (() -> Unit)? = null

    private var videoView: VideoPlayerView? = null

    /**
     * Needs contentId: without it no session starts, the default error is displayed and the
     * missing values are logged.
     */
    fun startSessionItem() {
        val sessionItem = contentId?.let {
            OvpSessionItem(
                contentId = it,
                assetType = PlaybackType.Linear,
            )
        }

        // A channel with a profile id gives both fields, and a channel alone gives just the
        // channel name. With no channel the metadata is empty, and any profile id is dropped.
        val sessionMetaData =
            channelName?.let {
                convivaProfileId?.let { profileId ->
                    SessionMetadata(
                        assetMetadata = LiveMetadata().apply { this.channelName = it },
                        obfuscatedProfileIds = mapOf(ObfuscatedProfileId.Conviva to profileId),
                    )
                } ?: SessionMetadata(
                    assetMetadata = LiveMetadata().apply { this.channelName = it },
                )
            } ?: SessionMetadata()

        // Caps playback at standard definition.
        val options = SessionOptions(
            maxVideoFormat = MaxVideoFormat.SD_FORMAT,
        )

        // Also null when playerController is not yet set, which leads to the same error path
        // below.
        sessionController = sessionItem?.let {
            playerController?.startSession(
                sessionItem = sessionItem,
                options = options,
                sessionMetadata = sessionMetaData,
                sessionEventListener = this,
            )
        }
        if (sessionController == null) {
            handleError("Default", null)
            logError("$channelName and $contentId have been passed through as null values")
        }
    }

    fun mute(on: Boolean) {
        sessionController?.mute(on)
    }

    /**
     * startPlayback calls this to clear any earlier session before initialising again.
     */
    fun onDetachedFromWindow() {
        playerController?.endSession()
        sessionController?.removeSessionEventListener()
    }

    fun onPause() {
        pause(true)
    }

    /**
     * Example: onPause then onResume restarts the session, while pause() then onResume only
     * resumes it, because pause() with no argument leaves wasLifeCyclePaused false.
     */
    fun onResume() {
        if (wasLifeCyclePaused && selfStartOnResume) {
            restart()
        } else {
            resume()
        }
    }

    /**
     * A plain pause call resets the flag, so a manual pause after a lifecycle pause cancels the
     * restart on resume.
     */
    fun pause(lifeCyclePaused: Boolean = false) {
        sessionController?.pause()
        wasLifeCyclePaused = lifeCyclePaused
    }

    fun resume() {
        sessionController?.resume()
        wasLifeCyclePaused = false
    }

    /**
     * Only OVP errors pass true, so only they write a log line; each error override displays the
     * error and then forwards it to the base logger.
     */
    override fun ovpError(error: OvpException) {
        handleError(error.errorCode, error.message, true)
        super.ovpError(error)
    }

    override fun playbackDrmError(error: PlaybackDrmError) {
        handleError(error.code, error.toCommon().message)
        super.playbackDrmError(error)
    }

    override fun playbackError(error: PlayerError) {
        handleError(error.code, error.message)
        super.playbackError(error)
    }

    override fun playbackHttpError(httpErrorStatus: Int) {
        handleError(httpErrorStatus.toString(), null)
        super.playbackHttpError(httpErrorStatus)
    }

    override fun sessionStatusChanged(status: SessionStatus) {
        super.sessionStatusChanged(status)
        when (status) {
            SessionStatus.PLAYING -> {
                if (!hasLoaded) {
                    hasLoaded = true
                    loadedHandler?.invoke()
                }
                // On every API level except TIRAMISU, the first SurfaceView inside the player view
                // is placed on top of the window each time playback reaches PLAYING.
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.TIRAMISU) {
                    videoView?.findFirstChildRecursive(SurfaceView::class.java)?.apply {
                        setZOrderOnTop(true)
                        setZOrderMediaOverlay(true)
                    }
                }
            }

            // Resets the guard so the next PLAYING fires loadedHandler again.
            SessionStatus.LOADING -> {
                hasLoaded = false
                loadingHandler?.invoke()
            }

            else -> {
            }
        }
    }

    /**
     * Handlers set after a status change has been delivered miss that change.
     */
    fun setLoadingStateHandlers(loadingHandler: () -> Unit, loadedHandler: () -> Unit) {
        this.loadingHandler = loadingHandler
        this.loadedHandler = loadedHandler
    }

    fun startPlayback(
        contentId: String?,
        channelName: String?,
        convivaProfileId: String?,
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        videoView: VideoPlayerView,
    ) {
        this.contentId = contentId
        this.channelName = channelName
        this.convivaProfileId = convivaProfileId
        this.videoView = videoView

        // Ends any session from an earlier call before the new initialiser runs.
        onDetachedFromWindow()

        // The launched work is cancelled along with lifecycleScope when the owner's lifecycle is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            PlayerInitializer(
                controller = this@VideoViewController,
                view = videoView,
                owner = lifecycleOwner,
                activity = activity,
            ).run()
        }
    }

    /**
     * Logs only OVP errors that carry a message, adding whichever of channel name and content id
     * are set; for example code C, message M and only a channel N log "C M N". Every error is then
     * mapped together with the connectivity flag and displayed.
     */
    private fun handleError(errorCode: String, errorMessage: String?, ovpError: Boolean = false) {
        if (ovpError && errorMessage != null) {
            if (channelName != null && contentId != null) {
                logError("$errorCode $errorMessage $channelName $contentId")
            } else if (channelName != null) {
                logError("$errorCode $errorMessage $channelName")
            } else if (contentId != null) {
                logError("$errorCode $errorMessage $contentId")
            } else {
                logError("$errorCode $errorMessage")
            }
        }

        displayError(
            VideoErrorMapper.mapToVideoError(errorCode, isConnected),
        )
    }

    /**
     * Ends the current session, then starts a fresh one from the stored ids; with no player
     * controller nothing restarts.
     */
    private fun restart() {
        playerController?.endSession()
        playerController?.let {
            startSessionItem()
        }
    }

    companion object {
        const val TAG = "VideoViewController"
    }
}
