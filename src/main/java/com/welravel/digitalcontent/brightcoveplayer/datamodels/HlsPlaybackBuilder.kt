/*
 * Collects the settings for playing an HLS stream from a URL and turns them into a VideoParams
 * through build(). Callers fill the constructor and may still change shouldAutoPlayVideo
 * afterwards, since it is the only var. build() reads the current values at the time it is called,
 * so changing the flag later does not alter a VideoParams already built.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams

class HlsPlaybackBuilder(
    val accountId: String,
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val hlsPlaybackUrl: String,
    val pipParams: PipParams = PipParams(),
    val authorizationDomain: String = "",
    val playbackType: PlaybackType = PlaybackType.HLS_PLAYBACK_FROM_URL,
    @Deprecated("This flag will only work in V1 version. For v2 use shouldAutoPlayVideo")
    var shouldAutoPlayVideo: Boolean = true,
    val ovpAnalytics: OvpAnalyticsParams
) {
    /**
     * authorizationDomain is passed on as the auth request's authorizationDomain. The layout is
     * reduced to its controls layout resource id. Fields not set here keep the VideoParams
     * defaults.
     */
    fun build(): VideoParams {
        // pipParams defaults to a PipParams with picture-in-picture off and playbackType defaults
        // to HLS_PLAYBACK_FROM_URL; both are forwarded exactly as given.
        return VideoParams(
            accountId = accountId,
            customControlsParams = customControlsParams,
            hlsPlaybackUrl = hlsPlaybackUrl,
            pipParams = pipParams,
            playbackType = playbackType,
            authParams = VideoAuthRequestParams(
                authorizationDomain = authorizationDomain
            ),
            controlsLayoutResId = layout.controlsLayoutResId,
            shouldAutoPlayVideo = shouldAutoPlayVideo,
            ovpAnalytics = ovpAnalytics
        )
    }
}
