/*
 * Builds the pieces of an inline Brightcove video player from one VideoParams and from analytics,
 * ads and captions objects that the caller passes in. The playback type in VideoParams decides
 * whether the catalog gets a policy and which retriever loads the video. The class has no fields,
 * and every method builds new instances on each call, so a caller that needs one shared object
 * must keep the first result. The control objects are built in layers: getControlsActions supplies
 * getCustomControls and getPipManager, and getControlsSetup wraps whatever CustomControls it is
 * given together with a separate set of accessibility controls.
 */
package com.welravel.digitalcontent.brightcoveplayer.inline.factory

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.CatalogProvider
import com.welravel.digitalcontent.brightcoveplayer.VideoRetrieverInterface
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityControls
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.accessibility.ControlActions
import com.welravel.digitalcontent.brightcoveplayer.ads.GoogleImaAdsManager
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.VideoPlaybackAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.interfaces.VideoAnalyticsInterface
import com.welravel.digitalcontent.brightcoveplayer.controls.ControlsSetup
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControls
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsLabelImpl
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsManager
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsObserverImpl
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsViewImpl
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.PreferencesCaptionsStateHandler
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PictureInPictureControls
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipManager
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.hls.HlsPlaybackVideoRetriever
import com.welravel.digitalcontent.brightcoveplayer.inline.NoOpPlayerStateCallback
import com.welravel.digitalcontent.brightcoveplayer.inline.VideoPlayerState
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectionCheckInterface
import com.welravel.digitalcontent.brightcoveplayer.utils.ConnectivityChecker
import com.welravel.digitalcontent.brightcoveplayer.vod.OfflineVideoRetriever
import com.welravel.digitalcontent.brightcoveplayer.vod.VideoCatalogInterface
import com.welravel.digitalcontent.brightcoveplayer.vod.VideoCatalogManager
import com.welravel.digitalcontent.brightcoveplayer.vod.VideoOnDemandRetriever
import com.welravel.digitalcontent.brightcoveplayer.vod.VideoOnDemandWithManifestRetriever
import com.welravel.digitalcontent.playertoken.repository.VideoTokenRepository
import com.welravel.digitalcontent.videomanifest.repository.VideoManifestRepository

/**
 * Default implementation of VideoFactory.
 * Returns different objects depending on the VideoParams
 */
class InlineVideoFactory : VideoFactory {
    /**
     * The account id always comes from videoParams, but a policy id is added only for playback
     * types that do not use a token.
     */
    override fun getBrightcoveCatalog(
        videoParams: VideoParams,
        emitter: EventEmitter
    ): Catalog =
        Catalog
            .Builder(emitter, videoParams.accountId)
            .let {
                // For example, PLAYBACK_WITH_TOKEN builds the catalog from the emitter and account
                // alone. PLAYBACK_WITHOUT_TOKEN and every other type also call
                // setPolicy(videoParams.policyId).
                if (videoParams.playbackType == PlaybackType.PLAYBACK_WITH_TOKEN) {
                    it.build()
                } else {
                    it.setPolicy(videoParams.policyId).build()
                }
            }

    /**
     * The three repository arguments are suppliers and are passed on without being called here.
     * HLS-from-URL and offline playback receive none of them, so those paths never create a
     * repository.
     */
    override fun getVideoRetriever(
        videoCatalogManager: () -> VideoCatalogInterface,
        videoTokenRepository: () -> VideoTokenRepository,
        videoManifestRepository: () -> VideoManifestRepository,
        videoParams: VideoParams
    ): VideoRetrieverInterface =
        when (videoParams.playbackType) {
            // The when has no else branch, so a new PlaybackType value will not compile until it
            // is given a retriever here.
            PlaybackType.HLS_PLAYBACK_FROM_URL -> HlsPlaybackVideoRetriever()
            PlaybackType.OFFLINE_PLAYBACK_FROM_ASSET -> OfflineVideoRetriever()
            // Playback with and without a token share one retriever. Only the token path sets no
            // policy on the catalog, in getBrightcoveCatalog.
            PlaybackType.PLAYBACK_WITH_TOKEN,
            PlaybackType.PLAYBACK_WITHOUT_TOKEN ->
                VideoOnDemandRetriever(
                    videoCatalogManager,
                    videoTokenRepository
                )
            // Authenticated HLS gets only the manifest repository supplier, not the catalog
            // manager or token supplier.
            PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION ->
                VideoOnDemandWithManifestRetriever(
                    videoManifestRepository
                )
        }

    /**
     * The default player state callback is a no-op object, so the factory itself reacts to no
     * state changes.
     */
    override fun getVideoPlayerStateCallback(): VideoPlayerState = NoOpPlayerStateCallback()

    /**
     * Each call builds a new captions manager from four new parts, so two calls do not share
     * captions state objects.
     */
    override fun getCaptionsManager(): CaptionsManager =
        CaptionsManager(
            captionsStateHandler = PreferencesCaptionsStateHandler(),
            captionsObserver = CaptionsObserverImpl(),
            captionsView = CaptionsViewImpl(),
            captionsLabel = CaptionsLabelImpl()
        )

    /**
     * The service is looked up from the given context. If the lookup returns null, the cast to the
     * non-null type throws instead of passing null to the checker.
     */
    override fun getConnectivityChecker(applicationContext: Context): ConnectionCheckInterface =
        ConnectivityChecker(
            connectivityManager = ContextCompat.getSystemService(applicationContext, ConnectivityManager::class.java) as ConnectivityManager
        )

    // The passed-in controls are not used; fresh instances are created instead.
    @SuppressLint("NewApi")
    override fun getPipManager(
        controlActions: ControlActions,
        pictureInPictureControls: PictureInPictureControls,
        baseVideoView: BaseVideoView
    ): PipManager =
        PipManager(
            getControlsActions(),
            PictureInPictureControls(),
            baseVideoView
        )

    /**
     * Callers must be running API 26 or higher. The accessibility controls get their own new
     * ControlActions and PictureInPictureControls, separate from the ones held by customControls.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun getControlsSetup(
        analyticsInterface: VideoAnalyticsInterface,
        videoPlaybackAnalytics: VideoPlaybackAnalytics,
        adsManager: GoogleImaAdsManager,
        captionsManager: CaptionsManager,
        customControls: CustomControls
    ): ControlsSetup =
        ControlsSetup(
            customControls,
            AccessibilityUtils(),
            AccessibilityControls(
                adsManager,
                ControlActions(AccessibilityUtils()),
                PictureInPictureControls(),
                analyticsInterface,
                videoPlaybackAnalytics,
                captionsManager
            )
        )

    /**
     * The manager is built from the analytics interface and a new CatalogProvider.
     */
    override fun getVideoCatalogManager(
        videoAnalyticsInterface: VideoAnalyticsInterface,
        catalog: Catalog
    ): VideoCatalogInterface = VideoCatalogManager(videoAnalyticsInterface, CatalogProvider())

    /**
     * The ControlActions comes from getControlsActions, so it has the same shape as the one
     * PipManager gets, but it is a separate instance.
     */
    override fun getCustomControls(
        analyticsInterface: VideoAnalyticsInterface,
        videoPlaybackAnalytics: VideoPlaybackAnalytics,
        captionsManager: CaptionsManager
    ): CustomControls =
        CustomControls(
            getControlsActions(),
            PictureInPictureControls(),
            analyticsInterface,
            videoPlaybackAnalytics,
            captionsManager
        )

    /**
     * Each call returns a new ControlActions that wraps a new AccessibilityUtils.
     */
    override fun getControlsActions(): ControlActions = ControlActions(AccessibilityUtils())
}
