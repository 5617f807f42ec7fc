/*
 * Hosts a Brightcove-based player view in a fragment, with VideoParams passed through the fragment
 * arguments. newInstance stores the params under "params" and onCreate reads them back. onCreate
 * also gets a connectivity checker from VideoFactorySingleton, bound to the fragment lifecycle,
 * and picks the picture-in-picture params. onViewCreated finds the player view and marks it as a
 * FRAGMENT component. Each onResume then initialises it and starts playback, and onDestroyView
 * drops the reference so later callbacks do nothing.
 */
package com.welravel.digitalcontent.brightcoveplayer

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.brightcoveplayer.core.Logger
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.PlaybackComponentType
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.digitalcontent.brightcoveplayer.inline.VideoPlayerState
import com.welravel.digitalcontent.brightcoveplayer.inline.factory.VideoFactorySingleton
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckNoOp

class SkyPlayerFragment : Fragment() {
    private var videoParams: VideoParams = EmptyVideoParams().build()
    private var pipPlayParams: PipPlayParams? = null
    private var playerView: SkyBrightcoveVideoView? = null
    private var connectivityChecker: ConnectionCheckInterface = ConnectionCheckNoOp()

    /**
     * Listener handed to the player on each resume; every callback only writes an info log under
     * TAG, so playback outcomes never change fragment state.
     */
    private val videoPlayerState: VideoPlayerState =
            object : VideoPlayerState {
                override fun onVideoPlaybackStarted(videoParams: VideoParams) {
                    Logger.info(TAG, "Video Player State : onVideoPlaybackStarted")
                }

                override fun onVideoCompleted(videoParams: VideoParams) {
                    Logger.info(TAG, "Video Player State : onVideoCompleted")
                }

                override fun onPlaybackError(videoParams: VideoParams) {
                    Logger.info(TAG, "Video Player State : onPlaybackError")
                }

                override fun onInvalidTokenReceived(videoParams: VideoParams) {
                    Logger.info(TAG, "Video Player State : onInvalidTokenReceived")
                }

                override fun onInitialisation(isInPip: Boolean) {
                    Logger.info(TAG, "Video Player State : onInitialisation")
                }
            }

    companion object {
        private val TAG = SkyPlayerFragment::class.simpleName ?: ""

        @JvmStatic
        fun newInstance(videoParams: VideoParams): Fragment {
            return SkyPlayerFragment().apply {
                arguments =
                    Bundle().apply {
                        // The key must match the one read in extractArguments.
                        putParcelable("params", videoParams)
                    }
            }
        }
    }

    private fun extractArguments() {
        // With no arguments, videoParams keeps its EmptyVideoParams default; the cast throws if
        // nothing is stored under "params" or the value is not VideoParams.
        arguments?.let {
            videoParams = it.get("params") as VideoParams
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
        connectivityChecker = VideoFactorySingleton.factory.getConnectivityChecker(
            requireContext().applicationContext)
        connectivityChecker.init(lifecycle)
        // Reuses the supplied PiP params only when they refer to the same video as authParams. For
        // example, PiP id "a" with auth id "b" gives a fresh PipPlayParams(), while matching ids
        // keep the passed object.
        pipPlayParams = if (videoParams.pipPlayParams.videoReferenceId != videoParams.authParams.videoReferenceId) { PipPlayParams() } else videoParams.pipPlayParams
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sky_brightcove_player_view, container, false)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Forwarded with FRAGMENT so the view knows which kind of host changed mode; it is a no-op
        // once playerView has been cleared.
        playerView?.onPictureInPictureModeChanged(
            isInPictureInPictureMode, PlaybackComponentType.FRAGMENT)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the fragment initialises and starts playback
        // again with the original params; playerView is already set because onViewCreated comes
        // before onResume.
        playerView?.init(videoParams, lifecycle, videoPlayerState)
        playerView?.startPlayback(videoParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        playerView = view.findViewById(R.id.sky_brightcove_player)
        playerView?.playbackComponent = PlaybackComponentType.FRAGMENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerView = null
    }
}
