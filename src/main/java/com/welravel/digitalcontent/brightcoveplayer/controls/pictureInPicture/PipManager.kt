/*
 * Drives picture-in-picture for one video view: it checks whether PiP is allowed, enters PiP with
 * params from PictureInPictureControls, and while in PiP turns button broadcasts into playback
 * commands. handleEnteredPictureInPicture registers one receiver for both the system
 * "pip_controller" broadcasts and the local "finish_activity" broadcast, and
 * handleExitPictureInPicture unregisters it from both, so the two calls pair up. pipControlParams
 * is the shared state: processPipControl and updatePictureInPictureControls rewrite it and rebuild
 * the PiP actions from it, and enterPictureInPicture uses whatever it last held.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process

import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.accessibility.ControlActions
import com.welravel.digitalcontent.brightcoveplayer.core.PipState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedContextActivity
import com.welravel.digitalcontent.brightcoveplayer.extensions.isLiveControls
import com.welravel.digitalcontent.brightcoveplayer.extensions.isPlayerInPictureInPicture

class PipManager(
    private val controlActions: ControlActions,
    private val pictureInPictureControls: PictureInPictureControls,
    private val baseVideoView: BaseVideoView
) {

    /**
     * Starts as playing, not live and without error, so a first entry shows rewind, pause and
     * forward.
     */
    private var pipControlParams = PipControlParams(true, false, false)
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Reads the PiP app-op for this app's uid, and any mode other than MODE_ALLOWED counts as
     * denied. Android Q and later use unsafeCheckOpNoThrow, which replaced the deprecated
     * checkOpNoThrow.
     */
    private fun hasAppPipPermission(context: Context): Boolean {
        val appOps: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        val mode: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(
                    "android:picture_in_picture",
                    Process.myUid(),
                    context.packageName
                )
            } else {
                appOps.checkOpNoThrow(
                    "android:picture_in_picture",
                    Process.myUid(),
                    context.packageName
                )
            }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun enterPictureInPicture(context: Context, videoParams: VideoParams) {

        context.getUnwrappedContextActivity().enterPictureInPictureMode(
            pictureInPictureControls.buildPictureInPictureParams(
                pipControlParams,
                baseVideoView,
                videoParams
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun handleEnteredPictureInPicture(
        retryFunction: () -> Unit,
        videoParams: VideoParams
    ) {
        // With no account id, no receiver is registered, and handleExitPictureInPicture then finds
        // nothing to unregister.
        if (videoParams.accountId.isEmpty()) {
            return
        }
        val unwrappedContextActivity = baseVideoView.context.getUnwrappedContextActivity()

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Button taps are ignored unless the activity still reports PiP mode.
                if (
                    intent?.action == "pip_controller" &&
                    unwrappedContextActivity.isPlayerInPictureInPicture()) {
                    // A missing or empty extra falls back to the RETRY name, and an unknown name
                    // ends handling at the firstOrNull below.
                    val controlType = intent?.getStringExtra("control_type").let {
                        if (it.isNullOrEmpty()) {
                            PipControlType.RETRY_CONTROL_TYPE.toString()
                        } else {
                            it
                        }
                    }
                    val pipControlType = PipControlType.values().firstOrNull { it.name == controlType } ?: return
                    baseVideoView.brightcoveMediaController.hide()
                    processPipControl(
                        pipControlType,
                        retryFunction,
                        videoParams
                    )
                }
                if (intent?.action == "finish_activity") {
                    unwrappedContextActivity.finish()
                }
            }
        }
        // The local manager delivers only finish_activity and the system registration only
        // pip_controller. On Tiramisu and later the receiver takes an explicit not-exported flag,
        // and the PendingIntents still reach it because they target this package.
        LocalBroadcastManager.getInstance(unwrappedContextActivity).registerReceiver(
            broadcastReceiver!!,
            IntentFilter("finish_activity")
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unwrappedContextActivity.registerReceiver(
                broadcastReceiver,
                IntentFilter("pip_controller"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            unwrappedContextActivity.registerReceiver(
                broadcastReceiver,
                IntentFilter("pip_controller")
            )
        }
    }

    fun handleExitPictureInPicture() {
        val unwrappedContextActivity = baseVideoView.context.getUnwrappedContextActivity()
        // The PiP flag is cleared in PipState only when a video is loaded, keyed by that video's
        // reference id.
        if (baseVideoView.currentVideo != null) {
            PipState.storePipState(
                baseVideoView.currentVideo.referenceId,
                false
            )
        }

        if (broadcastReceiver != null) {
            unwrappedContextActivity.unregisterReceiver(broadcastReceiver)

            LocalBroadcastManager.getInstance(unwrappedContextActivity).unregisterReceiver(
                broadcastReceiver!!
            )
        }

        // Nulled in every case, so a later entry registers a fresh receiver.
        broadcastReceiver = null
    }

    /**
     * Both the device feature and the per-app permission must hold.
     */
    fun isInPictureInPictureAvailable(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && hasAppPipPermission(context)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun processPipControl(
        controlType: PipControlType,
        retryFunction: () -> Unit,
        videoParams: VideoParams
    ) {
        // The value becomes the isPlaying passed on. PLAY, PAUSE and RETRY pass the negation of
        // isPlaying as read right after their command, while REWIND and FORWARD pass it as read.
        val isPlaying = when (controlType) {
            PipControlType.PLAY_CONTROL_TYPE -> {
                baseVideoView.start()
                !baseVideoView.isPlaying

            }
            PipControlType.PAUSE_CONTROL_TYPE -> {
                baseVideoView.pause()
                !baseVideoView.isPlaying
            }
            PipControlType.REWIND_CONTROL_TYPE -> {
                controlActions.rewindClicked(baseVideoView)
                baseVideoView.isPlaying
            }
            PipControlType.FORWARD_CONTROL_TYPE -> {
                controlActions.fastForwardClicked(baseVideoView)
                baseVideoView.isPlaying
            }
            PipControlType.RETRY_CONTROL_TYPE -> {
                controlActions.retryButtonClicked(retryFunction)
                !baseVideoView.isPlaying
            }
        }

        // The current error flag is kept, and only the playing state and live mode are refreshed.
        updatePictureInPictureControls(
            isPlaying,
            pipControlParams.hasError,
            videoParams
        )
    }

    fun updatePictureInPictureControls(isPlaying: Boolean, hasError: Boolean, videoParams: VideoParams) {
        // Without a configured PiP width and height nothing changes, not even the stored
        // pipControlParams.
        if (videoParams.pipPlayParams.width == 0 || videoParams.pipPlayParams.height == 0) {
            return
        }

        pipControlParams = PipControlParams(
            isPlaying,
            videoParams.isLiveControls(),
            hasError
        )

        // Rebuilds the full params, including the source rect and aspect ratio, not just the
        // actions.
        pictureInPictureControls.setPictureInPictureParams(baseVideoView, pictureInPictureControls.buildPictureInPictureParams(pipControlParams, baseVideoView, videoParams))
    }
}
