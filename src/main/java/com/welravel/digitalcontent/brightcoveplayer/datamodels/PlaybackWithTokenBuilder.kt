/*
 * Gathers the settings for token-based playback and produces a VideoParams in one build() call.
 * That call fills both the VideoParams and its nested VideoAuthRequestParams from the same
 * constructor values. Compared with the manifest builder, it also passes playbackOrigin,
 * providerType and authorizationDomain, and videoReferenceId defaults to empty. A null adsParams
 * becomes a default AdsParams, the controls layout id comes from the chosen PlayerLayout, and the
 * platform sent for auth is always "android".
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.core.ProviderType
import com.welravel.digitalcontent.brightcoveplayer.core.VideoAuthRequestParams

/**
 * Every property is a val, so the builder's inputs cannot be reassigned after construction.
 * playbackType defaults to PLAYBACK_WITH_TOKEN, but callers may pass another type.
 */
class PlaybackWithTokenBuilder constructor(
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val accountId: String,
    val videoReferenceId: String = "",
    val baseUrl: String = "",
    val fullUrl: String = "",
    val oAuthToken: String?,
    val proposition: String,
    val territory: String,
    val authorization: String,
    val originatorHandle: String,
    val playbackOrigin: String,
    val providerType: ProviderType,
    val adsParams: AdsParams?,
    val pipParams: PipParams = PipParams(),
    val authorizationDomain: String = "",
    val playbackType: PlaybackType = PlaybackType.PLAYBACK_WITH_TOKEN,
    val ovpAnalytics: OvpAnalyticsParams,
) {
    /**
     * A non-empty fullUrl is used as is. Otherwise the token path is appended to baseUrl, so "a/"
     * gives "a/auth/video/token". originatorHandle feeds both VideoParams and the auth request.
     */
    fun build() = VideoParams(
        accountId = accountId,
        customControlsParams = customControlsParams,
        playbackType = playbackType,
        controlsLayoutResId = layout.controlsLayoutResId,
        originatorHandle = originatorHandle,
        playbackOrigin = playbackOrigin,
        adsParams = adsParams ?: AdsParams(),
        pipParams = pipParams,
        authParams = VideoAuthRequestParams(
            videoAuthUrl = fullUrl.ifEmpty { baseUrl + "auth/video/token" },
            proposition = proposition,
            platform = "android",
            territory = territory,
            videoReferenceId = videoReferenceId,
            authorizationKey = authorization,
            oAuthToken = oAuthToken,
            originatorHandle = originatorHandle,
            authorizationDomain = authorizationDomain,
            provider = providerType,
        ),
        ovpAnalytics = ovpAnalytics
    )
}
