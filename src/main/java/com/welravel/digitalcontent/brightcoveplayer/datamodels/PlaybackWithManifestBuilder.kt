/*
 * Collects the settings for authenticated manifest playback and turns them into one VideoParams
 * through build(). Most constructor values are passed straight across. A null adsParams becomes a
 * default AdsParams, the controls layout id is read from the PlayerLayout, and the nested auth
 * request is assembled from the remaining token, territory and handle fields.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams

/**
 * The internal constructor means only code in the same module can create this builder.
 */
class PlaybackWithManifestBuilder internal constructor(
    val accountId: String,
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val baseUrl: String = "",
    val fullUrl: String = "",
    val videoReferenceId: String,
    val oAuthToken: String?,
    val proposition: String,
    val territory: String,
    val authorization: String,
    val originatorHandle: String,
    val adsParams: AdsParams?,
    val pipParams: PipParams = PipParams(),
    val playbackType: PlaybackType = PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION,
    val ovpAnalytics: OvpAnalyticsParams,
) {
    /**
     * A non-empty fullUrl is used as is; otherwise the manifest path is appended to baseUrl, so
     * "a/" gives "a/auth/video/manifest" and an empty baseUrl gives the bare path. The platform
     * sent is always "android".
     */
    fun build() = VideoParams(
        accountId = accountId,
        customControlsParams = customControlsParams,
        playbackType = playbackType,
        controlsLayoutResId = layout.controlsLayoutResId,
        adsParams = adsParams ?: AdsParams(),
        pipParams = pipParams,
        authParams = VideoAuthRequestParams(
            videoAuthUrl = fullUrl.ifEmpty { baseUrl + "auth/video/manifest" },
            proposition = proposition,
            platform = "android",
            territory = territory,
            videoReferenceId = videoReferenceId,
            authorizationKey = authorization,
            oAuthToken = oAuthToken,
            originatorHandle = originatorHandle
        ),
        ovpAnalytics = ovpAnalytics
    )
}
