/*
 * Builds the PictureInPictureParams for the player's activity: the source rect hint, the aspect
 * ratio and the remote action buttons shown in the PiP window. buildPictureInPictureParams
 * combines getAspectRatio and getControlActions, and setPictureInPictureParams hands the result to
 * the activity unwrapped from the video view's context. Each action's PendingIntent broadcasts a
 * "pip_controller" intent carrying the PipControlType name, which PipManager's receiver turns back
 * into a control.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi

import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.R.drawable
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedContextActivity

class PictureInPictureControls {

    private val tag = PictureInPictureControls::class.simpleName

    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPictureInPictureParams(pipControlParams: PipControlParams, baseVideoView: BaseVideoView, videoParams: VideoParams): PictureInPictureParams {

        // The render view's on-screen bounds become the source rect hint, so the result reflects
        // the layout at the moment of the call.
        val sourceRectHint = Rect()
        val renderView = baseVideoView.renderView as View
        renderView.getGlobalVisibleRect(sourceRectHint)

        return PictureInPictureParams.Builder()
            .setSourceRectHint(sourceRectHint)
            .setAspectRatio(getAspectRatio(baseVideoView, videoParams))
            .setActions(getControlActions(pipControlParams, baseVideoView))
            .build()
    }

    /**
     * Picks the ratio in this order: the configured pipPlayParams size, then the measured video
     * size, then the control bar or video view size. For example, a 1920x1080 pipPlayParams gives
     * 1920:1080 without looking at any view.
     */
    private fun getAspectRatio(baseVideoView: BaseVideoView, videoParams: VideoParams): Rational {
        return if (videoParams.pipPlayParams.height != 0 && videoParams.pipPlayParams.width != 0) {
            Rational(videoParams.pipPlayParams.width, videoParams.pipPlayParams.height)
        } else if (baseVideoView.measuredVideoWidth != 0 && baseVideoView.measuredVideoHeight != 0) {
            Rational(baseVideoView.measuredVideoWidth, baseVideoView.measuredVideoHeight)
        } else {
            try {
                val view = baseVideoView.brightcoveMediaController.brightcoveControlBar
                // A zero bar width or height falls back to the video view's own dimension, one
                // axis at a time.
                var viewWidth = if (view.width > 0) view.width else baseVideoView.width
                var viewHeight = if (view.height > 0) view.height else baseVideoView.height
                // This is integer division, so a 300x600 bar gives 0 and both dimensions switch to
                // the video view; a zero height throws and lands in the catch below, which returns
                // 0/0.
                if (viewWidth / viewHeight == 0) { // fall back to the video view's size when the bar's ratio is below 1
                    viewWidth = baseVideoView.width
                    viewHeight = baseVideoView.height
                }
                Rational(viewWidth, viewHeight)
            } catch (e: Exception) {
                Rational(0, 0)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun setPictureInPictureParams(baseVideoView: BaseVideoView, pictureInPictureParams: PictureInPictureParams) {
        // An IllegalStateException from unwrapping the activity or from setting the params is
        // swallowed, so callers get no signal of it.
        try {
            val activity = baseVideoView.context.getUnwrappedContextActivity()
            activity.setPictureInPictureParams(pictureInPictureParams)
        } catch (e: IllegalStateException) {
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getControlActions(pipControlParams: PipControlParams, baseVideoView: BaseVideoView): List<RemoteAction> {
        // The error state wins over live mode and shows only a retry button. Live content gets a
        // single play/pause button, and all other content gets rewind, play/pause and forward in
        // that order.
        return if (pipControlParams.hasError) {
            listOf(createRemoteAction(
                drawable.bc_ic_retry,
                PipControlType.RETRY_CONTROL_TYPE,
                baseVideoView))
        } else if (pipControlParams.isLiveControls) {
            listOf(createRemoteAction(
                if (pipControlParams.isPlaying) {
                    drawable.bc_ic_pip_pause
                } else {
                    drawable.bc_ic_pip_play
                }, if (pipControlParams.isPlaying) {
                    PipControlType.PAUSE_CONTROL_TYPE
                } else {
                    PipControlType.PLAY_CONTROL_TYPE
                }, baseVideoView))
        } else {
            listOf(
                createRemoteAction(drawable.bc_ic_rewind, PipControlType.REWIND_CONTROL_TYPE, baseVideoView),
                createRemoteAction(
                    if (pipControlParams.isPlaying) {
                        drawable.bc_ic_pip_pause
                    } else {
                        drawable.bc_ic_pip_play
                    }, if (pipControlParams.isPlaying) {
                        PipControlType.PAUSE_CONTROL_TYPE
                    } else {
                        PipControlType.PLAY_CONTROL_TYPE
                    }, baseVideoView),
                createRemoteAction(drawable.bc_ic_fastforward, PipControlType.FORWARD_CONTROL_TYPE, baseVideoView))
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createRemoteAction(@DrawableRes iconResId: Int, pipControlType: PipControlType, baseVideoView: BaseVideoView): RemoteAction {
        // The description is used as both title and content description. The enum ordinal serves
        // as the request code, which keeps one PendingIntent per control type, since intents that
        // differ only in extras otherwise match. FLAG_UPDATE_CURRENT refreshes that
        // PendingIntent's extras, the explicit package keeps the broadcast inside this app, and
        // newer Android versions require a mutability flag such as FLAG_IMMUTABLE.
        return RemoteAction(
            Icon.createWithResource(baseVideoView.context, iconResId),
            pipControlType.description,
            pipControlType.description,
            PendingIntent.getBroadcast(
                baseVideoView.context, pipControlType.ordinal,
                Intent("pip_controller")
                    .setPackage(baseVideoView.context.packageName)
                    .putExtra("control_type", pipControlType.name),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }
}
