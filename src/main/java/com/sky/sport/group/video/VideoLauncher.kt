/*
 * Contract for starting playback from VideoData, either from a manifest or through a token flow.
 * It also builds player VideoParams for each flow and decides whether ads are shown.
 */
package com.sky.sport.group.video

import android.content.Context
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

interface VideoLauncher {
    /**
     * If the flow consists of using a token to get a video manifest URL, please use
     * [playWithToken] instead of this method
     */
    fun playWithManifest(
        context: Context,
        videoData: VideoData,
        isLive: Boolean = false,
        allowNonPersonalisedAds: Boolean
    )

    /**
     * isLive defaults to false, so live streams must pass true explicitly.
     */
    fun playWithToken(
        context: Context,
        videoData: VideoData,
        isLive: Boolean = false,
        allowNonPersonalisedAds: Boolean
    )

    /**
     * Unless overridden, this returns the library's EmptyVideoParams, ignoring every argument.
     */
    fun getVideoWithManifestParams(
        videoData: VideoData,
        fullscreenIconState: FullscreenIconState,
        shouldOverrideCloseButtonBehaviour: Boolean,
        allowNonPersonalisedAds: Boolean
    ): VideoParams = EmptyVideoParams().build()

    /**
     * Same default as the manifest variant: EmptyVideoParams unless an implementation overrides
     * it.
     */
    fun getVideoWithTokenParams(
        videoData: VideoData,
        fullscreenIconState: FullscreenIconState,
        shouldOverrideCloseButtonBehaviour: Boolean,
        allowNonPersonalisedAds: Boolean
    ): VideoParams = EmptyVideoParams().build()

    /**
     * Implementations decide from the non-personalised ads flag whether ads play.
     */
    fun showAds(allowNonPersonalisedAds: Boolean): Boolean
}
