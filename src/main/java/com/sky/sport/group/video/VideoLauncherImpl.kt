/*
 * Turns VideoData into Brightcove VideoParams, then either launches the player activity or returns
 * the params to the caller. Each entry point builds the same pieces in the same order: analytics
 * params from getAdobeParameters, ads params from getAdsParams, and custom controls from
 * buildVideoControls. It then feeds them, with the account and auth settings from
 * VideoLauncherParams, into a token-based or manifest-based playback builder. The OAuth token,
 * wholesale provider, tracker switches and TalkBack state are all read again on every build, so
 * nothing is cached between calls.
 */
package com.sky.sport.group.video

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.welravel.digitalcontent.brightcoveplayer.BrightcoveManager
import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.AdobeAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalyticsConsent
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpVideoType
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.core.ProviderType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackWithManifestBuilder
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackWithTokenBuilder
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlayerLayout
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sports.logging.data.Log

/**
 * territory does double duty: it is the playback territory in the builders and the appLocality in
 * the analytics params.
 */
@Suppress("LongParameterList")
@StabilityInferred(parameters = 0)
internal class VideoLauncherImpl(
    private val brightcoveManager: BrightcoveManager,
    private val territory: String,
    private val appVersionName: String,
    private val videoLauncherParams: VideoLauncherParams,
    private val viewModel: VideoLauncherViewModel,
    private val trackers: Trackers,
    private val spokenFeedbackChecker: SpokenFeedbackChecker,
) : VideoLauncher {

    /**
     * Launches token-based playback. Live videos get the SKY_LIVE layout and all others
     * SKY_VOD_V2. Only the share URL is set on the controls, so fullscreen stays HIDDEN and the
     * close button keeps its default behaviour. context must be an Activity, or the cast before
     * startBrightcoveActivityV2 throws ClassCastException.
     */
    @Suppress("LongMethod")
    override fun playWithToken(
        context: Context,
        videoData: VideoData,
        isLive: Boolean,
        allowNonPersonalisedAds: Boolean,
    ) {
        val adobeParameters =
            getAdobeParameters(
                videoId = videoData.videoId,
                videoName = videoData.videoName,
                videoDuration = videoData.videoDuration,
                analyticsVideoParams = videoData.analyticsVideoParams,
                isLive = isLive,
            )
        val adsParams =
            getAdsParams(videoData.adsUrl, allowNonPersonalisedAds = allowNonPersonalisedAds)

        val playerLayout = if (isLive) PlayerLayout.SKY_LIVE else PlayerLayout.SKY_VOD_V2
        // Unlike the manifest builders, token playback also takes a provider type, a playback
        // origin and the authorization domain.
        val builder =
            PlaybackWithTokenBuilder(
                accountId = videoData.accountId,
                videoReferenceId = videoData.videoId,
                baseUrl = videoLauncherParams.videoAuthBaseUrl,
                oAuthToken = getOAuthToken(),
                proposition = videoLauncherParams.videoProposition,
                territory = territory,
                authorization = videoLauncherParams.videoTokenAuthorization,
                originatorHandle = videoData.videoOriginatorHandle,
                playbackOrigin = "",
                providerType = getProvider(),
                layout = playerLayout,
                authorizationDomain = videoLauncherParams.videoAuthorizationDomainUrl,
                customControlsParams = buildVideoControls(videoData.shareUrl),
                ovpAnalytics = adobeParameters,
                adsParams = adsParams,
            )
        val videoParams = builder.build()
        Log.v("TOKEN $videoParams")
        brightcoveManager.startBrightcoveActivityV2(context as Activity, videoParams)
    }

    /**
     * Same flow as playWithToken, but it uses PlaybackWithManifestBuilder and the manifest
     * authorization value. The extra log lines report the Google ads consent and TalkBack state
     * that getAdsParams has already used to decide areAdsEnabled.
     */
    @Suppress("LongMethod")
    override fun playWithManifest(
        context: Context,
        videoData: VideoData,
        isLive: Boolean,
        allowNonPersonalisedAds: Boolean,
    ) {
        val adobeParameters =
            getAdobeParameters(
                videoId = videoData.videoId,
                videoName = videoData.videoName,
                videoDuration = videoData.videoDuration,
                analyticsVideoParams = videoData.analyticsVideoParams,
                isLive = isLive,
            )
        val adsParams =
            getAdsParams(videoData.adsUrl, allowNonPersonalisedAds = allowNonPersonalisedAds)
        val playerLayout = if (isLive) PlayerLayout.SKY_LIVE else PlayerLayout.SKY_VOD_V2
        val builder =
            PlaybackWithManifestBuilder(
                accountId = videoData.accountId,
                videoReferenceId = videoData.videoId,
                baseUrl = videoLauncherParams.videoAuthBaseUrl,
                oAuthToken = getOAuthToken(),
                proposition = videoLauncherParams.videoProposition,
                territory = territory,
                authorization = videoLauncherParams.videoManifestAuthorization,
                originatorHandle = videoData.videoOriginatorHandle,
                layout = playerLayout,
                ovpAnalytics = adobeParameters,
                adsParams = adsParams,
                customControlsParams = buildVideoControls(videoData.shareUrl),
            )
        val videoParams = builder.build()
        Log.v("MANIFEST $videoParams")
        Log.v("ads in video check getGoogleAdsConsent ${getGoogleAdsConsent()}")
        Log.v("ads in video check isTalkBackEnabled ${isTalkBackEnabled()}")
        brightcoveManager.startBrightcoveActivityV2(context as Activity, videoParams)
    }

    /**
     * Builds manifest params without launching anything and always treats the video as VOD:
     * analytics get isLive false and the layout is SKY_VOD_V2. The caller picks the fullscreen
     * icon state and whether to override the close button, and that second flag also turns on the
     * picture-in-picture overlay at launch.
     */
    override fun getVideoWithManifestParams(
        videoData: VideoData,
        fullscreenIconState: FullscreenIconState,
        shouldOverrideCloseButtonBehaviour: Boolean,
        allowNonPersonalisedAds: Boolean,
    ): VideoParams {

        val adobeParameters =
            getAdobeParameters(
                videoId = videoData.videoId,
                videoName = videoData.videoName,
                videoDuration = videoData.videoDuration,
                analyticsVideoParams = videoData.analyticsVideoParams,
                isLive = false,
            )
        val adsParams = getAdsParams(videoData.adsUrl, allowNonPersonalisedAds)
        val builder =
            PlaybackWithManifestBuilder(
                accountId = videoData.accountId,
                videoReferenceId = videoData.videoId,
                baseUrl = videoLauncherParams.videoAuthBaseUrl,
                oAuthToken = getOAuthToken(),
                proposition = videoLauncherParams.videoProposition,
                territory = territory,
                authorization = videoLauncherParams.videoManifestAuthorization,
                originatorHandle = videoData.videoOriginatorHandle,
                layout = PlayerLayout.SKY_VOD_V2,
                customControlsParams = buildVideoControls(
                    shareUrl = videoData.shareUrl,
                    fullscreenIconState = fullscreenIconState,
                    shouldOverrideCloseButtonBehaviour = shouldOverrideCloseButtonBehaviour,
                ),
                ovpAnalytics = adobeParameters,
                adsParams = adsParams,
            )
        return builder.build()
    }

    /**
     * Token counterpart of getVideoWithManifestParams. It has the same VOD-only analytics and
     * layout and the same caller-chosen controls, plus the provider type and authorization domain
     * that token playback needs.
     */
    override fun getVideoWithTokenParams(
        videoData: VideoData,
        fullscreenIconState: FullscreenIconState,
        shouldOverrideCloseButtonBehaviour: Boolean,
        allowNonPersonalisedAds: Boolean,
    ): VideoParams {
        val adobeParameters =
            getAdobeParameters(
                videoId = videoData.videoId,
                videoName = videoData.videoName,
                videoDuration = videoData.videoDuration,
                analyticsVideoParams = videoData.analyticsVideoParams,
                isLive = false,
            )

        val adsParams = getAdsParams(videoData.adsUrl, allowNonPersonalisedAds)
        val builder =
            PlaybackWithTokenBuilder(
                accountId = videoData.accountId,
                videoReferenceId = videoData.videoId,
                baseUrl = videoLauncherParams.videoAuthBaseUrl,
                oAuthToken = getOAuthToken(),
                proposition = videoLauncherParams.videoProposition,
                territory = territory,
                authorization = videoLauncherParams.videoTokenAuthorization,
                originatorHandle = videoData.videoOriginatorHandle,
                playbackOrigin = "",
                providerType = getProvider(),
                layout = PlayerLayout.SKY_VOD_V2,
                authorizationDomain = videoLauncherParams.videoAuthorizationDomainUrl,
                customControlsParams = buildVideoControls(
                    shareUrl = videoData.shareUrl,
                    fullscreenIconState = fullscreenIconState,
                    shouldOverrideCloseButtonBehaviour = shouldOverrideCloseButtonBehaviour,
                ),
                ovpAnalytics = adobeParameters,
                adsParams = adsParams,
            )
        return builder.build()
    }

    /**
     * Ads are enabled only when three things hold together: a non-empty ads URL, a true result
     * from showAds, and TalkBack switched off. Example: with allowNonPersonalisedAds true and a
     * URL present, but TalkBack on, areAdsEnabled is false. The URL is passed through even when
     * ads end up disabled.
     */
    private fun getAdsParams(adsUrl: String, allowNonPersonalisedAds: Boolean): AdsParams {
        val hasAdsUrl = adsUrl.isNotEmpty()
        val showAds = showAds(allowNonPersonalisedAds = allowNonPersonalisedAds)
        return AdsParams(
            adsRulesUrl = adsUrl,
            areAdsEnabled = hasAdsUrl && showAds && !isTalkBackEnabled(),
        )
    }

    /**
     * The fullscreen button shows for every icon state except HIDDEN.
     * shouldOverrideCloseButtonBehaviour also drives showPipOverlayAtLaunch, so the two always
     * match. With the defaults the result is a share-only control set.
     */
    private fun buildVideoControls(
        shareUrl: String?,
        fullscreenIconState: FullscreenIconState = FullscreenIconState.HIDDEN,
        shouldOverrideCloseButtonBehaviour: Boolean = false,
    ) = CustomControlsParams(
        shareUrl = shareUrl,
        showFullscreenButton = fullscreenIconState != FullscreenIconState.HIDDEN,
        fullScreenIconState = fullscreenIconState,
        shouldOverrideCloseButtonBehaviour = shouldOverrideCloseButtonBehaviour,
        showPipOverlayAtLaunch = shouldOverrideCloseButtonBehaviour,
    )

    /**
     * Returns true whenever non-personalised ads are allowed, whatever the Google ads consent;
     * otherwise it returns that consent. TalkBack is not checked here, so a true result alone does
     * not mean ads will play.
     */
    override fun showAds(allowNonPersonalisedAds: Boolean): Boolean =
        if (allowNonPersonalisedAds) {
            // isTalkBackEnabled gates this higher up the stack
            true
        } else {
            getGoogleAdsConsent()
        }

    private fun getAdobeParameters(
        videoId: String,
        videoName: String,
        videoDuration: String,
        analyticsVideoParams: AnalyticsVideoParams,
        isLive: Boolean,
    ): OvpAnalyticsParams {
        // isEnabled and consent both come from adobeIsEnabled: enabled gives OPT_IN and disabled
        // gives OPT_OUT. durationInSeconds needs a whole number of seconds; for example "90" gives
        // 90, while "1:30" or "90.5" fail toLongOrNull and give 0.
        val adobeParams =
            AdobeAnalyticsParams(
                videoReferenceId = videoId,
                videoName = videoName,
                isEnabled = trackers.adobeIsEnabled(),
                isLoggedIn = "true",
                consent = getAnalyticsConsent(),
                videoType = if (isLive) OvpVideoType.LIVE else OvpVideoType.VOD,
                durationInSeconds = videoDuration.toLongOrNull() ?: 0L,
                pageNameGroup = analyticsVideoParams.pageNameGroup,
                contentType = analyticsVideoParams.contentType,
                appLocality = territory,
                appVersion = appVersionName,
                customerId = analyticsVideoParams.customerId,
            )
        // The Brightcove analytics side only needs the authorization domain, the same value that
        // token playback passes as authorizationDomain.
        val sbParams =
            BrightcoveAnalyticsParams(
                domainUrl = videoLauncherParams.videoAuthorizationDomainUrl,
            )
        return OvpAnalyticsParams(
            adobe = adobeParams,
            brightcove = sbParams,
        )
    }

    private fun getAnalyticsConsent() = if (trackers.adobeIsEnabled()) {
        OvpAnalyticsConsent.OPT_IN
    } else {
        OvpAnalyticsConsent.OPT_OUT
    }

    private fun getGoogleAdsConsent(): Boolean = trackers.googleAdsIsEnabled()

    private fun isTalkBackEnabled() = spokenFeedbackChecker.isEnabled()

    /**
     * The token is nullable and is handed to the builders unchanged.
     */
    private fun getOAuthToken() = viewModel.fetchUserOAuthToken()

    /**
     * Compares the wholesale provider code exactly: only the one listed code selects the
     * alternative provider type, and any other value, including null, falls back to SKY.
     */
    private fun getProvider() =
        when (viewModel.fetchWholesaleProvider()) {
            "DzbEJIBv" -> ProviderType.VIRGIN_MEDIA
            else -> ProviderType.SKY
        }

    companion object {
        const val SEC0 = 0L
    }
}
