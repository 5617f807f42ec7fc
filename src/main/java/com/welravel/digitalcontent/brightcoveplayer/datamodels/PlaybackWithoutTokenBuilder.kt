/*
 * Builds the VideoParams for playback that sends no user token. The auth request carries only the
 * video reference id and authorizationDomain, the latter passed as both authorization key and
 * domain. VideoParams receives policyId and shouldAutoPlayVideo, not URLs, tokens or territory.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams

class PlaybackWithoutTokenBuilder constructor(
    val accountId: String,
    val policyId: String,
    val videoReferenceId: String,
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val adsParams: AdsParams?,
    val pipParams: PipParams = PipParams(),
    val authorizationDomain: String = "",
    val playbackType: PlaybackType = PlaybackType.PLAYBACK_WITHOUT_TOKEN,
    @Deprecated(message = "This flag will only work in V1 version. For v2 use shouldAutoPlayVideo")
    var shouldAutoPlayVideo: Boolean = true,
    val ovpAnalytics: OvpAnalyticsParams
) {
    /**
     * shouldAutoPlayVideo is the only var, so a value assigned after construction is the one this
     * call passes. A null adsParams becomes a default AdsParams.
     */
    fun build() = VideoParams(
        accountId = accountId,
        policyId = policyId,
        customControlsParams = customControlsParams,
        playbackType = playbackType,
        controlsLayoutResId = layout.controlsLayoutResId,
        adsParams = adsParams ?: AdsParams(),
        pipParams = pipParams,
        shouldAutoPlayVideo = shouldAutoPlayVideo,
        authParams = VideoAuthRequestParams(
            videoReferenceId = videoReferenceId,
            authorizationKey = authorizationDomain,
            authorizationDomain = authorizationDomain,
        ),
        ovpAnalytics = ovpAnalytics
    )
}
